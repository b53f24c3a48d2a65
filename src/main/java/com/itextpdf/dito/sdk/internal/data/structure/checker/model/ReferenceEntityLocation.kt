package com.itextpdf.dito.sdk.internal.data.structure.checker.model

/**
 * Represents location related to the data structure reference entity's field.
 *
 * @param entityName entity name
 * @param fieldName field name
 */
internal data class ReferenceEntityLocation(val entityName: String, val fieldName: String) : EntityLocation {
    /**
     * For entity "order" and field "id" this gives: reference entity "order", field "id".
     */
    override fun toFormattedLocation(): String = "reference entity \"$entityName\", field \"$fieldName\""
}
