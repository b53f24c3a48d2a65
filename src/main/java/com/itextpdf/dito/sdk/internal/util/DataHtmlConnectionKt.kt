/*
 * Supplies the default id extractors: an HTML node yields its data-dito-id attribute or an empty
 * string, and a data node yields its root-relative selector.
 */
package com.itextpdf.dito.sdk.internal.util

import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.data.DataNode

internal val DEFAULT_HTML_ID_FUNCTION: (TreeNode) -> String = { it.attr("data-dito-id") ?: "" }
internal val DEFAULT_DATA_ID_FUNCTION: (DataNode<*>) -> String = { node -> node.relativeStringSelectorFromRoot }
