package com.itextpdf.dito.sdk.internal.data.structure.checker.model

/**
 * Represents location related to the data structure root entity's field.
 *
 * @param entityName entity name
 */
internal data class RootEntityLocation(val entityName: String) : EntityLocation {
    /**
     * For entity "order" this gives: root entity "order".
     */
    override fun toFormattedLocation(): String = "root entity \"$entityName\""
}
