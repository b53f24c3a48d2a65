/*
 * Walks every entity's validation tree and hands each node to a ValidationVisitor, gathering
 * whatever errors the visitor reports into one list. validate starts from the entity validations
 * of the data structure. The recursion expands references through the structure's named
 * validations and expands composites into their children. At each step it keeps the entity's
 * location, type and reference unchanged, and the visitor sees each node before anything beneath
 * it.
 */
package com.itextpdf.dito.sdk.internal.data.structure.checker

import com.itextpdf.dito.sdk.internal.data.structure.DataStructure
import com.itextpdf.dito.sdk.internal.data.structure.checker.model.EntityValidation
import com.itextpdf.dito.sdk.internal.data.structure.checker.model.EntityValidationDescriptor
import com.itextpdf.dito.sdk.internal.data.structure.checker.model.getEntitiesValidation
import com.itextpdf.dito.sdk.internal.data.structure.validation.CompositeDataValidation
import com.itextpdf.dito.sdk.internal.data.structure.validation.DataValidation
import com.itextpdf.dito.sdk.internal.data.structure.validation.ReferenceDataValidation
import com.itextpdf.dito.sdk.internal.data.structure.validation.ValidationType

/**
 * The visitor alone decides what counts as an error; the traversal itself never adds one.
 */
internal class FullValidationTraverseChecker(private val visitor: ValidationVisitor) : StructureChecker {
    override fun validate(dataStructure: DataStructure): List<StructureValidationError> {
        val errors = mutableListOf<StructureValidationError>()
        val namedValidations = dataStructure.validations
        // Errors are appended in entity order and, within one entity, in depth-first order of its
        // validation tree.
        getEntitiesValidation(dataStructure).forEach { visitValidation(it, namedValidations, visitor, errors) }
        return errors
    }

    private fun visitValidation(
        entityValidation: EntityValidation,
        nameToValidationMap: Map<String, DataValidation>,
        visitor: ValidationVisitor,
        errors: MutableList<StructureValidationError>
    ) {
        // Reference and composite nodes are visited too, before their target or children.
        visitor.visit(entityValidation, errors)
        // Only REFERENCE and COMPOSITE nodes lead further; every other validation type ends the
        // walk at that node.
        when (entityValidation.descriptor.validation.type) {
            ValidationType.REFERENCE -> {
                val nextValidationName = (entityValidation.descriptor.validation as ReferenceDataValidation).id
                // The reference id is looked up by name in the structure's validations map.
                val nextValidation = nameToValidationMap[nextValidationName]
                // An id with no named validation silently ends this branch, and no error is added
                // for it here.
                if (nextValidation == null) return
                // Follow the named validation and record its name in the path
                visitValidation(
                    EntityValidation(
                        entityValidation.location,
                        EntityValidationDescriptor(
                            entityValidation.descriptor.type,
                            entityValidation.descriptor.reference,
                            nextValidation,
                            entityValidation.descriptor.namedValidationsPath + nextValidationName
                        )
                    ),
                    nameToValidationMap,
                    visitor,
                    errors
                )
            }
            ValidationType.COMPOSITE -> {
                // No name is crossed here, so each child keeps the same named-validations path as
                // its composite parent.
                val validators = (entityValidation.descriptor.validation as CompositeDataValidation).validators
                validators.forEach {
                    visitValidation(
                        EntityValidation(
                            entityValidation.location,
                            EntityValidationDescriptor(
                                entityValidation.descriptor.type,
                                entityValidation.descriptor.reference,
                                it,
                                entityValidation.descriptor.namedValidationsPath
                            )
                        ),
                        nameToValidationMap,
                        visitor,
                        errors
                    )
                }
            }
            else -> {
                /* Do nothing. */
            }
        }
    }
}
