/*
 * Carries one check failure as a message string; as a data class, two errors with the same message
 * are equal.
 */
package com.itextpdf.dito.sdk.internal.data.structure.checker

internal data class StructureValidationError(val message: String)
