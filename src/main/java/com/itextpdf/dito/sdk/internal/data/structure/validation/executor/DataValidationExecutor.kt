/*
 * Sets the contract for each executor: check one JSON element at a path against one validation,
 * and return the errors plus a flag telling whether a required check ran.
 */
package com.itextpdf.dito.sdk.internal.data.structure.validation.executor

import com.itextpdf.dito.sdk.internal.data.structure.EntityDescriptor
import com.itextpdf.dito.sdk.internal.data.structure.validation.DataValidation
import kotlinx.serialization.json.JsonElement

internal interface DataValidationExecutor {
    fun validate(
        element: JsonElement,
        validation: DataValidation,
        elementPath: String,
        entityDescriptor: EntityDescriptor? = null,
    ): DataValidationResult
}

/**
 * A shared result with no errors and the flag false, returned when a check is skipped or always
 * passes.
 */
internal val PASSED_VALIDATION_RESULT = DataValidationResult(requiredValidationExecuted = false)
