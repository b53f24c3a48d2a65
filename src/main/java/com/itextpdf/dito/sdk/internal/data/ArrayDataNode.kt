package com.itextpdf.dito.sdk.internal.data

/**
 * Represents an array-like [DataNode] that iterates over its child [DataNode]s.
 */
internal interface ArrayDataNode<out T: DataNode<out T>> : DataNode<T>, Iterable<T> {
    /**
     * Gives the child count without iterating.
     */
    val size: Int
}
