/*
 * Flattens a DataStructure into one EntityValidation per declared validation rule, with root
 * entities first and then the fields of reference entities. Every validation of the same entity or
 * field shares one location, and namedValidationsPath is left at its empty default.
 */
@file:JvmName("EntityValidationKt")

package com.itextpdf.dito.sdk.internal.data.structure.checker.model

import com.itextpdf.dito.sdk.internal.data.structure.DataStructure
import com.itextpdf.dito.sdk.internal.data.structure.EntityDescriptor
import com.itextpdf.dito.sdk.internal.data.structure.ReferenceEntityDescriptor

internal fun getEntitiesValidation(dataStructure: DataStructure): List<EntityValidation> {
    return getRootEntitiesValidation(dataStructure.rootEntities) + getReferenceEntityFieldValidation(dataStructure.references)
}

internal fun getRootEntitiesValidation(rootEntities: Map<String, EntityDescriptor>): List<EntityValidation> {
    // An entity with three validations yields three entries with the same RootEntityLocation,
    // while an entity with an empty validation list adds nothing.
    return rootEntities.flatMap { (entityName, entity) ->
        entity.validation.map { descriptor ->
            EntityValidation(
                RootEntityLocation(entityName),
                EntityValidationDescriptor(entity.type, entity.reference, descriptor)
            )
        }
    }
}

internal fun getReferenceEntityFieldValidation(references: Map<String, ReferenceEntityDescriptor>): List<EntityValidation> {
    // Nests two flatMaps, so a reference with two fields holding one and two validations yields
    // three entries, and a field without validations adds none.
    return references.flatMap { (entityName, entity) ->
        entity.fields.flatMap { (fieldName, field) ->
            field.validation.map { descriptor -> EntityValidation(
                ReferenceEntityLocation(entityName, fieldName),
                EntityValidationDescriptor(field.type, field.reference, descriptor)
            ) }
        }
    }
}
