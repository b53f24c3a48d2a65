/*
 * Kinds of relationship a table link can have between its two tables.
 */
package com.itextpdf.dito.sdk.internal.data.db.descriptor.model

enum class RelationshipType {
    ONE_TO_ONE, ONE_TO_MANY, MANY_TO_ONE
}
