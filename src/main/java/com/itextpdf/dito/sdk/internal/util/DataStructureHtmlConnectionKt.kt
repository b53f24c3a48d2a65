/*
 * Reads an element's data-dito-id attribute and returns an empty string when the attribute is
 * absent.
 */
package com.itextpdf.dito.sdk.internal.util

import com.itextpdf.dito.sdk.internal.TreeNode

internal fun TreeNode.getElementId(): String = attr("data-dito-id") ?: ""
