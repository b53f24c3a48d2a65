/*
 * Reports every validation whose type is DUMMY, in two passes: first the validations attached to
 * entities, then the structure's named validations. Each error carries the origin taken from the
 * UnknownDummyDataValidation. Entity errors are located by the entity and named ones by the
 * validation's name. All entity errors come before any named-validation error in the returned
 * list.
 */
package com.itextpdf.dito.sdk.internal.data.structure.checker

import com.itextpdf.dito.sdk.internal.data.structure.DataStructure
import com.itextpdf.dito.sdk.internal.data.structure.unknownValidationTypeAtNamedValidationMessage
import com.itextpdf.dito.sdk.internal.data.structure.unknownValidationTypeMessage
import com.itextpdf.dito.sdk.internal.data.structure.checker.model.getEntitiesValidation
import com.itextpdf.dito.sdk.internal.data.structure.checker.model.getNamedValidations
import com.itextpdf.dito.sdk.internal.data.structure.validation.UnknownDummyDataValidation
import com.itextpdf.dito.sdk.internal.data.structure.validation.ValidationType

internal class UnknownValidationTypeChecker : StructureChecker {
    override fun validate(dataStructure: DataStructure): List<StructureValidationError> {
        val errors = mutableListOf<StructureValidationError>()
        // Each item's own descriptor validation is checked as it stands; unlike
        // FullValidationTraverseChecker, this pass does not follow references or composite
        // children.
        getEntitiesValidation(dataStructure).forEach {
            if (it.descriptor.validation.type == ValidationType.DUMMY) {
                // The cast assumes that a DUMMY validation type is always carried by an
                // UnknownDummyDataValidation.
                errors.add(
                    StructureValidationError(
                        unknownValidationTypeMessage(
                            (it.descriptor.validation as UnknownDummyDataValidation).origin,
                            it
                        )
                    )
                )
            }
        }
        // Named validations are checked in their own pass, so a DUMMY definition is reported by
        // its name even when no entity refers to it.
        getNamedValidations(dataStructure.validations).forEach {
            if (it.validation.type == ValidationType.DUMMY) {
                errors.add(
                    StructureValidationError(
                        unknownValidationTypeAtNamedValidationMessage(
                            (it.validation as UnknownDummyDataValidation).origin,
                            it.name
                        )
                    )
                )
            }
        }
        return errors
    }
}
