/*
 * Runs its checkers in order and returns the errors of the first one that fails, so later checkers
 * run only when all earlier ones passed.
 */
package com.itextpdf.dito.sdk.internal.data.structure.checker

import com.itextpdf.dito.sdk.internal.data.structure.DataStructure

internal class FirstNotFailedCompositeChecker(
        private vararg val validators: StructureChecker
): StructureChecker {

    override fun validate(dataStructure: DataStructure): List<StructureValidationError> {
        for (validator in validators) {
            val errors = validator.validate(dataStructure)
            if (errors.isNotEmpty()) return errors
        }
        return emptyList()
    }

}
