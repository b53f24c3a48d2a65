/*
 * Holds the message text of one failed validation check.
 */
package com.itextpdf.dito.sdk.internal.data.structure.validation.executor

data class DataValidationError(val message: String)
