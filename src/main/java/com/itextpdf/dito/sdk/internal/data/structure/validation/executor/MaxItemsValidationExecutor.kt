/*
 * Checks that a JSON array holds no more items than the limit the validation sets, and reports a
 * single error when it holds more.
 */
package com.itextpdf.dito.sdk.internal.data.structure.validation.executor

import com.itextpdf.dito.sdk.internal.data.structure.EntityDescriptor
import com.itextpdf.dito.sdk.internal.data.structure.arraySizeIsMoreThenExpected
import com.itextpdf.dito.sdk.internal.data.structure.nullValueWillBeSkipped
import com.itextpdf.dito.sdk.internal.data.structure.validation.DataValidation
import com.itextpdf.dito.sdk.internal.data.structure.validation.MaxItemsDataValidation
import com.itextpdf.dito.sdk.internal.util.Logger
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull

internal class MaxItemsValidationExecutor : DataValidationExecutor {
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
        // Any non-null element must be a JsonArray and the validation a MaxItemsDataValidation;
        // otherwise a cast throws ClassCastException.
        val actualSize = (element as JsonArray).size
        val expectedSize = (validation as MaxItemsDataValidation).value
        return DataValidationResult(
            buildList {
                // The limit is inclusive: size 5 with limit 5 passes, while size 6 adds one error.
                // The flag below is true whether or not an error was added.
                if (actualSize > expectedSize) {
                    add(
                        DataValidationError(
                            arraySizeIsMoreThenExpected(
                                elementPath,
                                actualSize,
                                expectedSize,
                            ),
                        ),
                    )
                }
            },
            requiredValidationExecuted = true,
        )
    }
}
