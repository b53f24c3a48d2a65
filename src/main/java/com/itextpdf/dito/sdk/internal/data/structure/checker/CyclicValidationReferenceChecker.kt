/*
 * Detects cycles among named validations that point to other named validations, keeping only the
 * REFERENCE and COMPOSITE entries of the structure's validation map. Each entry is walked
 * depth-first: a reference follows its id to the named validation, and a composite descends into
 * every member. visitedValidationNames holds the current path of names. The first error found ends
 * the whole check.
 */
package com.itextpdf.dito.sdk.internal.data.structure.checker

import com.itextpdf.dito.sdk.internal.data.structure.DataStructure
import com.itextpdf.dito.sdk.internal.data.structure.validationCyclicDependencyMessage
import com.itextpdf.dito.sdk.internal.data.structure.validation.CompositeDataValidation
import com.itextpdf.dito.sdk.internal.data.structure.validation.DataValidation
import com.itextpdf.dito.sdk.internal.data.structure.validation.ReferenceDataValidation
import com.itextpdf.dito.sdk.internal.data.structure.validation.ValidationType

internal class CyclicValidationReferenceChecker: StructureChecker {

    override fun validate(dataStructure: DataStructure): List<StructureValidationError> {
        val nameToValidationMap: Map<String, DataValidation> = dataStructure
                .validations
                .filter { it.value.type == ValidationType.REFERENCE || it.value.type == ValidationType.COMPOSITE }
        val visitedValidationNames = ArrayList<String>()
        nameToValidationMap.entries.forEach {
            if (!visitedValidationNames.contains(it.key)) {  //If current validation has not been visited yet, check it.
                val validationErrors = checkNamedValidation(it.key, it.value, nameToValidationMap, visitedValidationNames)
                if (validationErrors.isNotEmpty()) return validationErrors
            }
        }
        return emptyList()
    }

    private fun checkNamedValidation(name: String, validation: DataValidation,
                                     nameToValidationMap: Map<String, DataValidation>,
                                     visitedValidationNames: MutableList<String>
                                    ): List<StructureValidationError> {
        if (visitedValidationNames.contains(name))
            return listOf(StructureValidationError(validationCyclicDependencyMessage(
                    visitedValidationNames)))
        visitedValidationNames.add(name)
        val validationErrors = checkValidation(validation, nameToValidationMap, visitedValidationNames)
        // The name is popped only on success, so on failure the list still holds the path that
        // closed the loop. For example, if A refers to B and B refers to A, the cycle message gets
        // [A, B] when A is met again.
        if (validationErrors.isEmpty()) visitedValidationNames.remove(name)
        return validationErrors
    }

    private fun checkValidation(validator: DataValidation,
                                nameToValidationMap: Map<String, DataValidation>,
                                visitedValidationNames: MutableList<String>
                               ): List<StructureValidationError> {
        if (ValidationType.REFERENCE == validator.type) {
            val nextValidationName = (validator as ReferenceDataValidation).id
            // A name outside the filtered map, either missing or not of type REFERENCE or
            // COMPOSITE, points to nothing further, so this branch ends here without error.
            val nextValidation = nameToValidationMap[nextValidationName] ?: return emptyList()
            return checkNamedValidation(nextValidationName, nextValidation, nameToValidationMap, visitedValidationNames)
        } else if (ValidationType.COMPOSITE == validator.type) {
            (validator as CompositeDataValidation).validators.forEach {
                // Composite members have no names of their own, so they go straight to
                // checkValidation, and only the references inside them add names to the path.
                val validationErrors = checkValidation(it, nameToValidationMap, visitedValidationNames)
                if (validationErrors.isNotEmpty()) return validationErrors
            }
        }
        return emptyList()
    }

}
