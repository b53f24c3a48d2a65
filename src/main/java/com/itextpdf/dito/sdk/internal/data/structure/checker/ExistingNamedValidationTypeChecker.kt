/*
 * Reports each entity validation of type REFERENCE whose id is not a key of the structure's named
 * validations. It adds one error per such validation and collects them all rather than stopping at
 * the first.
 */
package com.itextpdf.dito.sdk.internal.data.structure.checker

import com.itextpdf.dito.sdk.internal.data.structure.DataStructure
import com.itextpdf.dito.sdk.internal.data.structure.notExistingNamedValidationMessage
import com.itextpdf.dito.sdk.internal.data.structure.checker.model.getEntitiesValidation
import com.itextpdf.dito.sdk.internal.data.structure.validation.ReferenceDataValidation
import com.itextpdf.dito.sdk.internal.data.structure.validation.ValidationType

internal class ExistingNamedValidationTypeChecker: StructureChecker {

    override fun validate(dataStructure: DataStructure): List<StructureValidationError> {
        val errors = ArrayList<StructureValidationError>()
        val namedValidations: Set<String> = dataStructure.validations.keys
        getEntitiesValidation(dataStructure).forEach {
            if (ValidationType.REFERENCE == it.descriptor.validation.type) {
                val name = (it.descriptor.validation as ReferenceDataValidation).id
                // Names are matched exactly against the map keys, so any difference in case or
                // spacing counts as missing.
                if (!namedValidations.contains(name)) {
                    errors.add(StructureValidationError(
                            notExistingNamedValidationMessage(it, name))
                    )
                }
            }
        }
        // Empty when every reference resolves or when there are no REFERENCE validations.
        return errors
    }

}
