package com.itextpdf.dito.sdk.internal.data

/**
 * Data node representation of an object whose fields represent [DataNode]s.
 *
 * This interface is a superset of the [DataNode] interface, as object data nodes are a specialization of data nodes.
 */
interface ObjectDataNode<T : DataNode<T>> : DataNode<T>, Iterable<T> {

    /**
     * Returns the object's field data node if present, or null otherwise.
     *
     * @param name [String] object field name
     * @return [DataNode] object field
     */
    operator fun get(name: String): T?

    /**
     * Returns the number of the object's fields.
     *
     * @return [Int]
     */
    val size: Int
}
