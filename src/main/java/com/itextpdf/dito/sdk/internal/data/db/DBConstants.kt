/*
 * Holds SQL keywords and the column labels that JDBC DatabaseMetaData result sets use for columns,
 * catalogs, schemas and tables.
 */
package com.itextpdf.dito.sdk.internal.data.db

internal const val DB_SELECT = "SELECT"
internal const val DB_FROM = "FROM"
internal const val DB_WHERE = "WHERE"
internal const val DB_AND = "AND"
internal const val DB_COLUMN_NAME = "COLUMN_NAME"
internal const val DB_TABLE_CATALOG = "TABLE_CAT"
internal const val DB_TABLE_SCHEME = "TABLE_SCHEM"
internal const val DB_TABLE_NAME = "TABLE_NAME"
