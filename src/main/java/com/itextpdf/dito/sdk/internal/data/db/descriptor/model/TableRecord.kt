/*
 * One fetched row, with its table name, primary key values and all column values.
 */
package com.itextpdf.dito.sdk.internal.data.db.descriptor.model

data class TableRecord(
    val tableName: String,
    val primaryKeys: Map<String, Any>,
    val fields: Map<String, Any>
)
