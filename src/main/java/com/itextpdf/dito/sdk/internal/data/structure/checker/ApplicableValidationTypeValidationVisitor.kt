package com.itextpdf.dito.sdk.internal.data.structure.checker

import com.itextpdf.dito.sdk.internal.data.structure.DirectReference
import com.itextpdf.dito.sdk.internal.data.structure.EntityType
import com.itextpdf.dito.sdk.internal.data.structure.inapplicableValidationTypeMessage
import com.itextpdf.dito.sdk.internal.data.structure.checker.model.EntityValidation
import com.itextpdf.dito.sdk.internal.data.structure.validation.ValidationType

/**
 * Checks if required types are applicable for the given validation type.
 *
 * @property validationType the validation type
 * @property requiredType the entity type need for the given validation type
 * @property requiredDirectReferenceId the reference of the entity need for the given validation type
 */
internal class ApplicableValidationTypeValidationVisitor(private val validationType: ValidationType,
                                                         private val requiredType: EntityType,
                                                         private val requiredDirectReferenceId: String
                                                        ): ValidationVisitor {

    override fun visit(entityValidation: EntityValidation, errors: MutableList<StructureValidationError>) {
        // Only entities carrying this validation type are checked. An error is raised unless both
        // the entity type and the direct reference id match. A reference that is not a
        // DirectReference gives a null id, which never equals the non-null required id, so it
        // always fails.
        if (validationType == entityValidation.descriptor.validation.type
            && !(requiredType == entityValidation.descriptor.type
                 && requiredDirectReferenceId == (entityValidation.descriptor.reference as? DirectReference)?.id)) {
            errors.add(StructureValidationError(inapplicableValidationTypeMessage(
                entityValidation, requiredType, requiredDirectReferenceId)))
        }
    }

}
