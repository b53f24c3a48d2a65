/*
 * Checks that the text of a JSON primitive is no longer than the limit the validation sets, and
 * reports a single error when it is longer.
 */
package com.itextpdf.dito.sdk.internal.data.structure.validation.executor

import com.itextpdf.dito.sdk.internal.data.structure.EntityDescriptor
import com.itextpdf.dito.sdk.internal.data.structure.lengthIsMoreThenExpected
import com.itextpdf.dito.sdk.internal.data.structure.nullValueWillBeSkipped
import com.itextpdf.dito.sdk.internal.data.structure.validation.DataValidation
import com.itextpdf.dito.sdk.internal.data.structure.validation.MaxLengthDataValidation
import com.itextpdf.dito.sdk.internal.util.Logger
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

internal class MaxLengthValidationExecutor : DataValidationExecutor {
    override fun validate(
        element: JsonElement,
        validation: DataValidation,
        elementPath: String,
        entityDescriptor: EntityDescriptor?,
    ): DataValidationResult {
        // A JSON null is logged and passed without checking, so the required flag stays false for
        // it.
        if (element is JsonNull) {
            Logger.info(nullValueWillBeSkipped(elementPath, validation.type.toPrettyId()))
            return PASSED_VALIDATION_RESULT
        }
        // Length is taken from the primitive's content, so the number 12345 counts as 5
        // characters. A non-null element that is not a primitive, or a validation that is not a
        // MaxLengthDataValidation, makes a cast throw.
        val actualLength = (element as JsonPrimitive).content.length
        val expectedLength = (validation as MaxLengthDataValidation).value
        return DataValidationResult(
            buildList {
                // The limit is inclusive: length 10 with limit 10 passes, while 11 adds one error.
                // The flag is true either way.
                if (actualLength > expectedLength) {
                    add(
                        DataValidationError(
                            lengthIsMoreThenExpected(
                                elementPath,
                                actualLength,
                                expectedLength,
                            ),
                        ),
                    )
                }
            },
            requiredValidationExecuted = true,
        )
    }
}
