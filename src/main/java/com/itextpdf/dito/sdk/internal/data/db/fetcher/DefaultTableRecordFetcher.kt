/*
 * Loads the rows of a child table that belong to one parent record by building a parameterized
 * SELECT from the child descriptor and its parent link. Each fetch opens a connection and reads
 * the table's primary key columns from JDBC metadata. It selects those columns with the
 * descriptor's, adds one equality condition per join column bound to the parent's key values, and
 * turns each result row into a TableRecord.
 */
package com.itextpdf.dito.sdk.internal.data.db.fetcher

import com.itextpdf.dito.sdk.internal.data.db.config.DBConfiguration
import com.itextpdf.dito.sdk.internal.data.db.connection.DBConnectionProvider
import com.itextpdf.dito.sdk.internal.data.db.descriptor.BaseFetchTableDescriptor
import com.itextpdf.dito.sdk.internal.data.db.descriptor.ChildFetchTableDescriptor
import com.itextpdf.dito.sdk.internal.data.db.descriptor.model.RelationshipType
import com.itextpdf.dito.sdk.internal.data.db.descriptor.model.TableRecord
import java.sql.Connection
import java.sql.ResultSet

internal class DefaultTableRecordFetcher(private val connectionProvider: DBConnectionProvider,
    private val dbConfiguration: DBConfiguration
) : TableRecordFetcher {

    /**
     * Returns one TableRecord per matching row; parentDescriptor is only checked for null and is
     * never read otherwise.
     */
    override fun fetch(descriptor: ChildFetchTableDescriptor,
        parentDescriptor: BaseFetchTableDescriptor?,
        parentRecord: TableRecord?
    ): List<TableRecord> {
        val link = descriptor.parentTableLink
        // ONE_TO_ONE and ONE_TO_MANY links skip the query entirely and fall through to the empty
        // list.
        if (link.relationshipType == RelationshipType.MANY_TO_ONE) {
            val selectStr = StringBuilder("SELECT ")
            val fromStr = StringBuilder(" FROM ")
            val whereStr = StringBuilder()
            val whereConditions = arrayListOf<String>()
            // values bound to the "?" placeholders of the where conditions, in order
            val whereValues = arrayListOf<Any>()

            connectionProvider.getConnection(dbConfiguration).use { connection ->
                val primaryKeysNames = this.getPrimaryKeyColumnNames(connection, descriptor)
                // Converting to a set keeps the descriptor's column order and drops a primary key
                // column that is already listed, so no column is selected twice.
                val fetchColumnsNames = descriptor.columns.map { it.columnName }.toMutableSet()
                fetchColumnsNames.addAll(primaryKeysNames)
                selectStr.append(fetchColumnsNames.joinToString(", "))

                fromStr.append(descriptor.tableName)
                // With no join columns, no WHERE clause is added and every row of the table comes
                // back; a null parent is accepted in that case.
                if (link.joinColumns.isNotEmpty()) {
                    if (parentRecord == null || parentDescriptor == null)
                        throw IllegalArgumentException("Parent record with descriptor can not be null if child table link has join columns")
                    val recordParentPKFieldNameToValueMap = parentRecord.primaryKeys
                    for (joinColumn in link.joinColumns) {
                        val sourceColumnName = joinColumn.sourceColumnName
                        val referencedColumnName = joinColumn.referencedColumnName
                        // For a join column CUSTOMER_ID referencing ID and a parent whose
                        // primaryKeys are {ID=7}, this adds "CUSTOMER_ID = ?" and later binds 7; a
                        // referenced column missing from the parent's keys throws.
                        val referencedPKValue =
                            recordParentPKFieldNameToValueMap[referencedColumnName]
                                ?: throw IllegalStateException("Parent referenced PK must be present")
                        whereConditions.add("$sourceColumnName = ?")
                        whereValues.add(referencedPKValue)
                    }
                }

                if (whereConditions.isNotEmpty()) {
                    whereStr.append(" WHERE ").append(whereConditions.joinToString(" AND "))
                }

                val queryStr = selectStr.append(fromStr).append(whereStr).toString()
                // JDBC parameter indexes start at 1, so each collected value is bound at index +
                // 1, in the same order as the conditions.
                connection.prepareStatement(queryStr).use { st ->
                    whereValues.forEachIndexed { index, value -> st.setObject(index + 1, value) }
                    val resultSet = st.executeQuery()
                    val metaData = resultSet.metaData
                    val columnsCount = metaData.columnCount
                    val records = arrayListOf<TableRecord>()
                    while (resultSet.next()) {
                        val fieldNameToValueMap = hashMapOf<String, Any>()
                        for (i in 1..columnsCount) {
                            // Each field is keyed by the label the driver reports, and the primary
                            // key values below are looked up under these same labels.
                            val returnedColumnName = metaData.getColumnLabel(i)
                            val value = resultSet.getObject(i)
                            fieldNameToValueMap[returnedColumnName] = value
                        }
                        // If a primary key column's label is absent from the row, or its value is
                        // null, the !! throws.
                        val recordPrimaryKeyMap = hashMapOf<String, Any>()
                        primaryKeysNames.forEach { pkColumnName ->
                            recordPrimaryKeyMap[pkColumnName] = fieldNameToValueMap[pkColumnName]!!
                        }
                        records.add(
                            TableRecord(
                                descriptor.tableName,
                                recordPrimaryKeyMap,
                                fieldNameToValueMap
                            )
                        )
                    }
                    // Returning from inside both use blocks still closes the statement and the
                    // connection.
                    return records
                }
            }
        }
        return emptyList()
    }

    /**
     * Reads the key column names from database metadata rather than from the descriptor.
     */
    private fun getPrimaryKeyColumnNames(connection: Connection, table: ChildFetchTableDescriptor) : List<String> {
        val result = mutableListOf<String>()
        // The table name is passed upper-cased, with null catalog and schema, so every table the
        // metadata matches in any schema adds its key columns to the result.
        connection.metaData.getTables(null, null, table.tableName.uppercase(), null).use { relationTableResultSet: ResultSet ->
            while (relationTableResultSet.next()) {
                connection.metaData.getPrimaryKeys(
                    relationTableResultSet.getString("TABLE_CAT"),
                    relationTableResultSet.getString("TABLE_SCHEM"),
                    relationTableResultSet.getString("TABLE_NAME")
                ).use { primaryKeysResultSet: ResultSet ->
                    while (primaryKeysResultSet.next()) {
                        val primaryKeyColumnName = primaryKeysResultSet.getString("COLUMN_NAME")
                        result.add(primaryKeyColumnName)
                    }
                }
            }
        }
        return result
    }
}
