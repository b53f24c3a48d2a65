/*
 * Checks that the text of a JSON primitive is at least as long as the minimum the validation sets,
 * and reports a single error when it is shorter.
 */
package com.itextpdf.dito.sdk.internal.data.structure.validation.executor

import com.itextpdf.dito.sdk.internal.data.structure.EntityDescriptor
import com.itextpdf.dito.sdk.internal.data.structure.lengthIsLessThenExpected
import com.itextpdf.dito.sdk.internal.data.structure.nullValueWillBeSkipped
import com.itextpdf.dito.sdk.internal.data.structure.validation.DataValidation
import com.itextpdf.dito.sdk.internal.data.structure.validation.MinLengthDataValidation
import com.itextpdf.dito.sdk.internal.util.Logger
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

internal class MinLengthValidationExecutor : DataValidationExecutor {
    override fun validate(
        element: JsonElement,
        validation: DataValidation,
        elementPath: String,
        entityDescriptor: EntityDescriptor?,
    ): DataValidationResult {
        // A JSON null is logged and passed without checking, so null escapes a minimum that an
        // empty string "" would fail.
        if (element is JsonNull) {
            Logger.info(nullValueWillBeSkipped(elementPath, validation.type.toPrettyId()))
            return PASSED_VALIDATION_RESULT
        }
        // Length comes from the primitive's content, so true counts as 4 characters. A non-null
        // element that is not a primitive, or a validation that is not a MinLengthDataValidation,
        // makes a cast throw.
        val actualLength = (element as JsonPrimitive).content.length
        val expectedLength = (validation as MinLengthDataValidation).value
        return DataValidationResult(
            buildList {
                // The minimum is inclusive: length 3 with minimum 3 passes, while 2 adds one
                // error. The flag is true either way.
                if (actualLength < expectedLength) {
                    add(
                        DataValidationError(
                            lengthIsLessThenExpected(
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
