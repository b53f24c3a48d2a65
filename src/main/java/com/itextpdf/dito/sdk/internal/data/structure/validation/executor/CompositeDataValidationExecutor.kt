/*
 * Runs each validation held by a composite validation against the same JSON element and merges the
 * results into one. For each inner validation it asks the injected provider for the executor that
 * matches its type.
 */
package com.itextpdf.dito.sdk.internal.data.structure.validation.executor

import com.itextpdf.dito.sdk.internal.data.structure.EntityDescriptor
import com.itextpdf.dito.sdk.internal.data.structure.validation.CompositeDataValidation
import com.itextpdf.dito.sdk.internal.data.structure.validation.DataValidation
import kotlinx.serialization.json.JsonElement

internal class CompositeDataValidationExecutor(
    private val validatorProvider: DataValidationExecutorProvider,
) : DataValidationExecutor {
    /**
     * The validation must be a CompositeDataValidation, or the cast throws. The fold starts from
     * an empty result, adds each executor's errors in list order and ORs the required flags. For
     * example, results (1 error, false) and (0 errors, true) merge to (1 error, true). An empty
     * validators list yields no errors and false.
     */
    override fun validate(
        element: JsonElement,
        validation: DataValidation,
        elementPath: String,
        entityDescriptor: EntityDescriptor?,
    ) = (validation as CompositeDataValidation)
        .validators
        .fold(DataValidationResult()) { prevResult, nextValidation ->
            validatorProvider.provide(nextValidation.type)
                .validate(element, nextValidation, elementPath, entityDescriptor)
                .let { executorResult ->
                    DataValidationResult(
                        prevResult.errors + executorResult.errors,
                        prevResult.requiredValidationExecuted ||
                            executorResult.requiredValidationExecuted,
                    )
                }
        }
}
