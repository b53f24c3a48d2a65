/*
 * Exposes an already built list of table entity nodes as an array data node. Size and iteration
 * both delegate to that list, and the descriptor it was built from is kept alongside it.
 */
package com.itextpdf.dito.sdk.internal.data.impl

import com.itextpdf.dito.sdk.internal.data.ArrayDataNode
import com.itextpdf.dito.sdk.internal.data.db.descriptor.BaseFetchTableDescriptor

/**
 * [ArrayTableEntityDataNode] represents an array that contains only [TableEntityDataNode]s.
 */
internal class ArrayTableEntityDataNode(
    private val tableEntities: List<TableEntityDataNode>,
    override val name: String,
    override val parent: TableRelatedDataNode?,
    val currentDescriptor: BaseFetchTableDescriptor
) : TableRelatedDataNode(), ArrayDataNode<TableRelatedDataNode> {

    override val size: Int
        get() = tableEntities.size

    override fun iterator(): Iterator<TableRelatedDataNode> {
        return tableEntities.iterator()
    }
}
