/*
 * Reports a missing value: one error when the element is JSON null and the validation's required
 * flag is set, and no errors otherwise. Both branches mark the required check as executed, whether
 * or not it finds an error.
 */
package com.itextpdf.dito.sdk.internal.data.structure.validation.executor

import com.itextpdf.dito.sdk.internal.data.structure.EntityDescriptor
import com.itextpdf.dito.sdk.internal.data.structure.requiredFieldIsMissingMessage
import com.itextpdf.dito.sdk.internal.data.structure.validation.DataValidation
import com.itextpdf.dito.sdk.internal.data.structure.validation.RequiredDataValidation
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull

internal class RequiredDataValidationExecutor : DataValidationExecutor {

    /**
     * The RequiredDataValidation cast runs only when the element is JsonNull, because && stops
     * early; for a non-null element no cast happens, so any validation type returns a result with
     * no errors.
     */
    override fun validate(
        element: JsonElement,
        validation: DataValidation,
        elementPath: String,
        entityDescriptor: EntityDescriptor?
    ): DataValidationResult = if (element is JsonNull && (validation as RequiredDataValidation).required) {
        DataValidationResult(
            listOf(DataValidationError(requiredFieldIsMissingMessage(elementPath))),
            requiredValidationExecuted = true
        )
    } else {
        // Passes when the value is non-null or required is false; the required check still counts
        // as run.
        DataValidationResult(requiredValidationExecuted = true)
    }
}
