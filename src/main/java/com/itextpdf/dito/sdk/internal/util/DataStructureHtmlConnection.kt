/*
 * An immutable value that pairs a data structure node with the HTML tree node bound to it and
 * stores both ids.
 */
package com.itextpdf.dito.sdk.internal.util

import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.data.structure.DataStructureNode

internal data class DataStructureHtmlConnection internal constructor(
    val data: DataStructureNode,
    val html: TreeNode,
    val dataId: String,
    val htmlId: String
)
