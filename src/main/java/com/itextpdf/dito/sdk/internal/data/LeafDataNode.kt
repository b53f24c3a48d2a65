package com.itextpdf.dito.sdk.internal.data

/**
 * Data node representation of a single value.
 *
 * This interface is a superset of the [DataNode] interface, as leaf nodes are specializations of data nodes.
 */
interface LeafDataNode<T : DataNode<T>> : DataNode<T> {

    /**
     * Returns the node's value.
     *
     * @return the value, or null
     */
    val value: Any?
}
