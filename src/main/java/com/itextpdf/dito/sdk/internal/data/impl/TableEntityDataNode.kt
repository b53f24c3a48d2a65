/*
 * Turns one table record and its descriptor into an object data node. Record fields become column
 * leaves, and each relationship table in the descriptor becomes a child node loaded through the
 * fetcher. Column nodes are rebuilt on every lookup, while child nodes are fetched once per table
 * name and kept in the cache. A child relation marked many-to-one becomes an array of entities;
 * any other relation becomes a single entity.
 */
package com.itextpdf.dito.sdk.internal.data.impl

import com.itextpdf.dito.sdk.internal.data.ObjectDataNode
import com.itextpdf.dito.sdk.internal.data.db.descriptor.BaseFetchTableDescriptor
import com.itextpdf.dito.sdk.internal.data.db.descriptor.ChildFetchTableDescriptor
import com.itextpdf.dito.sdk.internal.data.db.descriptor.model.RelationshipType
import com.itextpdf.dito.sdk.internal.data.db.descriptor.model.TableRecord
import com.itextpdf.dito.sdk.internal.data.db.fetcher.TableRecordFetcher

/**
 * [TableEntityDataNode] represents a parent [DataNode] which contains either table columns or child tables.
 * Use [TableColumnDataNode] and [ArrayTableEntityDataNode] types to obtain further data structure.
 */
internal class TableEntityDataNode(
    val tableRecord: TableRecord?,
    override val name: String,
    override val parent: TableRelatedDataNode?,
    val currentDescriptor: BaseFetchTableDescriptor,
    private val fetcher: TableRecordFetcher
) : TableRelatedDataNode(), ObjectDataNode<TableRelatedDataNode> {

    /**
     * Keyed by child table name and filled only by getChildNode, so each relationship table is
     * fetched at most once for this node.
     */
    val cache: MutableMap<String, TableRelatedDataNode> = HashMap()

    override val size: Int
        get() = throw NotImplementedError("An operation is not implemented: Not yet implemented")

    override operator fun get(name: String): TableRelatedDataNode? {
        // A field name wins over a relationship table of the same name. A name matching neither
        // returns null, and with a null record only relationship table names resolve.
        return if (tableRecord != null && tableRecord.fields.containsKey(name)) {
            TableColumnDataNode(name, this, tableRecord.fields[name])
        } else {
            currentDescriptor.relationshipTables.find { table -> table.tableName == name }
                ?.let { descriptor ->
                    return getChildNode(descriptor)
                }
        }
    }

    override fun iterator(): Iterator<TableRelatedDataNode> {
        val fields = tableRecord?.fields?.map {
            TableColumnDataNode(it.key, this, it.value)
        } ?: emptyList()
        val childTables = currentDescriptor.relationshipTables.map { descriptor -> getChildNode(descriptor) }
        // Fields come first, then child tables in descriptor order; building the iterator fetches
        // every child table not yet in the cache.
        return (fields + childTables).iterator()
    }

    private fun getChildNode(descriptor: ChildFetchTableDescriptor): TableRelatedDataNode {
        return if (cache.containsKey(descriptor.tableName)) {
            cache.getValue(descriptor.tableName)
        } else {
            val records = fetcher.fetch(descriptor, currentDescriptor, tableRecord)
            val tableDataNode = create(records, descriptor)
            cache[descriptor.tableName] = tableDataNode
            tableDataNode
        }
    }

    private fun create(records: List<TableRecord?>, descriptor: ChildFetchTableDescriptor): TableRelatedDataNode {
        // Under any other relation type only the first fetched record is used, and further records
        // are ignored.
        return if (descriptor.parentTableLink.relationshipType == RelationshipType.MANY_TO_ONE) {
            val tableEntities = records.map { record ->
                TableEntityDataNode(record, descriptor.tableName, this, descriptor, fetcher)
            }
            ArrayTableEntityDataNode(tableEntities, descriptor.tableName, this, descriptor)
        } else {
            // With no records the entity is built without a record.
            TableEntityDataNode(records.firstOrNull(), descriptor.tableName, this, descriptor, fetcher)
        }
    }

}
