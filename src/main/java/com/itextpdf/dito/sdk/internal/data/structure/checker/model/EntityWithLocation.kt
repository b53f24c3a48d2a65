/*
 * Pairs an entity descriptor with the place it occupies in the data structure.
 */
package com.itextpdf.dito.sdk.internal.data.structure.checker.model

import com.itextpdf.dito.sdk.internal.data.structure.EntityDescriptor

internal data class EntityWithLocation(
    val entityDescriptor: EntityDescriptor,
    val location: EntityLocation
)
