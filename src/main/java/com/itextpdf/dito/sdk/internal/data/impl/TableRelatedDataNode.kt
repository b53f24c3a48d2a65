/*
 * Base for data nodes backed by database tables, where each node reports itself as its own root.
 * The create factory builds the top entity with no record and no parent, so that entity exposes
 * only the relationship tables of the given descriptor.
 */
package com.itextpdf.dito.sdk.internal.data.impl

import com.itextpdf.dito.sdk.internal.data.DataNode
import com.itextpdf.dito.sdk.internal.data.db.descriptor.BaseFetchTableDescriptor
import com.itextpdf.dito.sdk.internal.data.db.fetcher.TableRecordFetcher

/**
 * Internal implementation of a [DataNode] structure representing a table record and its relations.
 */
internal abstract class TableRelatedDataNode : DataNode<TableRelatedDataNode> {

    override val root: TableRelatedDataNode
        get() = this

    companion object {
        fun create(fetcher: TableRecordFetcher, currentDescriptor: BaseFetchTableDescriptor): TableRelatedDataNode {
            return TableEntityDataNode(null, currentDescriptor.tableName, null, currentDescriptor, fetcher)
        }
    }

}
