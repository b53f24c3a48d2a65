/*
 * Sealed location of an entity, rendered to text by toFormattedLocation.
 */
package com.itextpdf.dito.sdk.internal.data.structure.checker.model

internal sealed interface EntityLocation {
    fun toFormattedLocation(): String
}
