/*
 * Describes one table to fetch: its columns, nested child tables and column filters.
 */
package com.itextpdf.dito.sdk.internal.data.db.descriptor

open class BaseFetchTableDescriptor(
    val tableName: String,
    val columns: List<FetchColumnDescriptor>,
    val relationshipTables: List<ChildFetchTableDescriptor>,
    val columnFilters: List<ColumnFilter>
)
