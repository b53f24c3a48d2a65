package com.itextpdf.dito.sdk.internal.util

import com.itextpdf.dito.sdk.internal.TreeNode

internal fun <T, V> MutableMap<T, MutableSet<V>>.add(key: T, value: V) {
    val linkedConnections: MutableSet<V>? = get(key)
    if (linkedConnections == null) {
        set(key, mutableSetOf(value))
    } else {
        linkedConnections.add(value)
    }
}

/**
 * A missing data-dito-id yields an empty string, so all unidentified elements share one id key.
 */
internal fun TreeNode.getElementId(): String = attr("data-dito-id") ?: ""
