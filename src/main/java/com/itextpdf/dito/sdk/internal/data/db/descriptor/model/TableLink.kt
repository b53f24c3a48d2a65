/*
 * Describes how two tables are joined: the relationship kind plus the column pairs that must
 * match.
 */
package com.itextpdf.dito.sdk.internal.data.db.descriptor.model

data class TableLink(
    val relationshipType: RelationshipType,
    val sourceTableName: String,
    val targetTableName: String,
    val joinColumns: List<JoinColumn>
)
