/*
 * Accepts any element without inspecting it or the validation. It returns the shared passed
 * result, with no errors and the required flag false, so it adds nothing when merged by the
 * composite executor.
 */
package com.itextpdf.dito.sdk.internal.data.structure.validation.executor

import com.itextpdf.dito.sdk.internal.data.structure.EntityDescriptor
import com.itextpdf.dito.sdk.internal.data.structure.validation.DataValidation
import kotlinx.serialization.json.JsonElement

internal class NoErrorsDataValidationExecutor : DataValidationExecutor {
    override fun validate(
        element: JsonElement,
        validation: DataValidation,
        elementPath: String,
        entityDescriptor: EntityDescriptor?,
    ) = PASSED_VALIDATION_RESULT
}
