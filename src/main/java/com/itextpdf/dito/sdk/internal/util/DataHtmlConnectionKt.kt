package com.itextpdf.dito.sdk.internal.util

import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.data.DataNode

/**
 * Creates the set on the first use of a key. Later values join that set, so a repeated value is
 * stored once.
 */
private fun <T, V> MutableMap<T, MutableSet<V>>.add(key: T, value: V) {
    val linkedConnections: MutableSet<V>? = get(key)
    if (linkedConnections == null) {
        set(key, mutableSetOf(value))
    } else {
        linkedConnections.add(value)
    }
}

/**
 * Elements without a data-dito-id attribute all map to the same empty-string id.
 */
internal val DEFAULT_HTML_ID_FUNCTION: (TreeNode) -> String = { it.attr("data-dito-id") ?: "" }
internal val DEFAULT_DATA_ID_FUNCTION: (DataNode<*>) -> String = { node -> node.getRelativeStringSelectorFromRoot() }
