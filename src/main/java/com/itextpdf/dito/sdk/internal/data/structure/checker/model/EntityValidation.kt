/*
 * Pairs one validation descriptor with the location of its entity.
 */
package com.itextpdf.dito.sdk.internal.data.structure.checker.model

internal data class EntityValidation(
    val location: EntityLocation,
    val descriptor: EntityValidationDescriptor
)
