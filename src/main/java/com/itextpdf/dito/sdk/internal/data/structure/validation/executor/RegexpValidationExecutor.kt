/*
 * Checks that a JSON scalar's text matches the validation's regular expression. A JSON null is
 * logged and passes without being tested. A mismatch gives exactly one error naming the path, the
 * value and the pattern, and the result always marks the check as executed.
 */
package com.itextpdf.dito.sdk.internal.data.structure.validation.executor

import com.itextpdf.dito.sdk.internal.data.structure.EntityDescriptor
import com.itextpdf.dito.sdk.internal.data.structure.contentDoesNotMatchRegex
import com.itextpdf.dito.sdk.internal.data.structure.nullValueWillBeSkipped
import com.itextpdf.dito.sdk.internal.data.structure.validation.DataValidation
import com.itextpdf.dito.sdk.internal.data.structure.validation.RegexpDataValidation
import com.itextpdf.dito.sdk.internal.util.Logger
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

internal class RegexpValidationExecutor : DataValidationExecutor {

    override fun validate(
        element: JsonElement,
        validation: DataValidation,
        elementPath: String,
        entityDescriptor: EntityDescriptor?
    ): DataValidationResult {
        if (element is JsonNull) {
            Logger.info(nullValueWillBeSkipped(elementPath, validation.type.toPrettyId()))
            return PASSED_VALIDATION_RESULT
        }
        // Precondition: the element is a JSON primitive; an array or object makes this cast throw
        // ClassCastException.
        val jsonPrimitive = element as JsonPrimitive
        // content is the text without JSON quotes, so the number 42 and the string "42" are both
        // tested as 42.
        val elementValue = jsonPrimitive.content
        val regexpValue = (validation as RegexpDataValidation).value
        val errors = mutableListOf<DataValidationError>()
        // matches needs the whole text to match, so the pattern \d+ rejects "12a" even though the
        // text begins with digits; the pattern is compiled again on each call.
        if (!Regex(regexpValue).matches(elementValue)) {
            errors.add(
                DataValidationError(
                    contentDoesNotMatchRegex(elementPath, elementValue, regexpValue)
                )
            )
        }
        return DataValidationResult(errors.toList(), requiredValidationExecuted = true)
    }
}
