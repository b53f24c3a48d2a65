package com.itextpdf.dito.sdk.internal.data.structure.checker

import com.itextpdf.dito.sdk.internal.data.structure.EntityType
import com.itextpdf.dito.sdk.internal.data.structure.inapplicableValidationTypeMessage
import com.itextpdf.dito.sdk.internal.data.structure.checker.model.EntityValidation
import com.itextpdf.dito.sdk.internal.data.structure.validation.ValidationType

/**
 * Checks if applicable validation for the given array type.
 *
 * If current validation need an array type and it is not, an error will be generated.
 *
 * @property validationType the validation type
 */
internal class ArrayApplicableValidationVisitor(private val validationType: ValidationType): ValidationVisitor {

    override fun visit(entityValidation: EntityValidation, errors: MutableList<StructureValidationError>) {
        // Entities with other validation types are ignored. For matching ones, any type other than
        // ARRAY adds one error per entity, naming ARRAY as the required type.
        if (validationType == entityValidation.descriptor.validation.type
                && entityValidation.descriptor.type != EntityType.ARRAY) {
            errors.add(StructureValidationError(
                    inapplicableValidationTypeMessage(entityValidation, EntityType.ARRAY)))
        }
    }
}
