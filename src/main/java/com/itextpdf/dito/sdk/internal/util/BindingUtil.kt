package com.itextpdf.dito.sdk.internal.util

import com.itextpdf.dito.sdk.internal.SELECTOR_FILTER_INDEX_ALL

/**
 * Returns true if the binding string ends with [SELECTOR_FILTER_INDEX_ALL]
 */
internal fun isArrayMultipleBinding(bindStr: String?) = bindStr?.endsWith(SELECTOR_FILTER_INDEX_ALL) ?: false
/**
 * Exact, case-sensitive matches. "twoWay" makes both isToDataMode and isToFormMode true.
 */
internal fun isToDataMode(bindMode: String) = bindMode == "twoWay" || bindMode == "formToData"
internal fun isToFormMode(bindMode: String) = bindMode == "twoWay" || bindMode == "dataToForm"
