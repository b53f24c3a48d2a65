/*
 * Pairs a column in one table with the parent column whose value it must equal.
 */
package com.itextpdf.dito.sdk.internal.data.db.descriptor.model

class JoinColumn(
    val sourceColumnName: String,
    val referencedColumnName: String
)
