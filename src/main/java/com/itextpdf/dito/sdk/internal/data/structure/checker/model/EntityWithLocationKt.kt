/*
 * Lists every entity of a DataStructure with its location, with root entities first and then every
 * field of every reference entity. Unlike getEntitiesValidation, this yields exactly one entry per
 * entity or field, whatever number of validations it has.
 */
@file:JvmName("EntityWithLocationKt")

package com.itextpdf.dito.sdk.internal.data.structure.checker.model

import com.itextpdf.dito.sdk.internal.data.structure.DataStructure
import com.itextpdf.dito.sdk.internal.data.structure.EntityDescriptor
import com.itextpdf.dito.sdk.internal.data.structure.ReferenceEntityDescriptor

internal fun getEntitiesWithLocation(dataStructure: DataStructure): List<EntityWithLocation> {
    return getRootEntitiesWithLocation(dataStructure.rootEntities) +
            getReferenceEntityWithLocation(dataStructure.references)
}

internal fun getRootEntitiesWithLocation(rootEntities: Map<String, EntityDescriptor>): List<EntityWithLocation> {
    // Gives one entry per root entity, in the order the map iterates.
    return rootEntities.map { (entityName, entity) ->
        EntityWithLocation(entity, RootEntityLocation(entityName))
    }
}

internal fun getReferenceEntityWithLocation(references: Map<String, ReferenceEntityDescriptor>): List<EntityWithLocation> {
    return references.flatMap { (entityName, entity) ->
        entity.fields.map { (fieldName, field) ->
            EntityWithLocation(field, ReferenceEntityLocation(entityName, fieldName))
        }
    }
}
