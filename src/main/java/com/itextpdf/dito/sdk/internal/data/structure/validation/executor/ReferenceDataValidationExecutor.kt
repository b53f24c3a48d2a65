/*
 * Resolves a validation that points to another one by id. The referenced validation is looked up
 * in the map, and the executor that the provider returns for its type runs it with the same
 * element, path and descriptor.
 */
package com.itextpdf.dito.sdk.internal.data.structure.validation.executor

import com.itextpdf.dito.sdk.internal.data.structure.EntityDescriptor
import com.itextpdf.dito.sdk.internal.data.structure.validation.DataValidation
import com.itextpdf.dito.sdk.internal.data.structure.validation.ReferenceDataValidation
import kotlinx.serialization.json.JsonElement

internal class ReferenceDataValidationExecutor(
    private val validatorProvider: DataValidationExecutorProvider,
    private val validations: Map<String, DataValidation>
) : DataValidationExecutor {
    override fun validate(
        element: JsonElement,
        validation: DataValidation,
        elementPath: String,
        entityDescriptor: EntityDescriptor?
    ): DataValidationResult {
        // An id that is missing from the map makes the !! throw NullPointerException; a referenced
        // validation that is itself a reference passes through this class again.
        val referencedValidation = validations[(validation as ReferenceDataValidation).id]!!
        return validatorProvider.provide(referencedValidation.type)
            .validate(element, referencedValidation, elementPath, entityDescriptor)
    }
}
