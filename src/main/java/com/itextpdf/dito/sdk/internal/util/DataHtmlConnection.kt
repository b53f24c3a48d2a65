package com.itextpdf.dito.sdk.internal.util

import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.data.DataNode

data class DataHtmlConnection(
        val data: DataNode<*>,
        val html: TreeNode,
        val dataId: String,
        val htmlId: String
)

/**
 * Adds [value] to the set stored under [key], creating the set if it does not exist yet.
 */
internal fun <K, V> MutableMap<K, MutableSet<V>>.add(key: K, value: V): Set<V> {
    /**
     * Returns the stored set itself, not a copy. Adding a duplicate value leaves it unchanged.
     */
    return getOrPut(key) { mutableSetOf() }.also { list -> list.add(value) }
}
