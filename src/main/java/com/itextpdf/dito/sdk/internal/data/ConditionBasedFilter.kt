package com.itextpdf.dito.sdk.internal.data

/**
 * Filter that is based on a condition.
 */
internal interface ConditionBasedFilter : Filter
