/*
 * Names one column to fetch; as a data class, equality compares columnName.
 */
package com.itextpdf.dito.sdk.internal.data.db.descriptor

data class FetchColumnDescriptor(
    val columnName: String
)
