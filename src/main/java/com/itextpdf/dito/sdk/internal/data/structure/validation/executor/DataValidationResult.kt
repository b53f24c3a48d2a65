/*
 * Outcome of one check: the collected errors, and whether a required validation ran.
 */
package com.itextpdf.dito.sdk.internal.data.structure.validation.executor

data class DataValidationResult(
    val errors: List<DataValidationError> = emptyList(),
    val requiredValidationExecuted: Boolean = false,
)
