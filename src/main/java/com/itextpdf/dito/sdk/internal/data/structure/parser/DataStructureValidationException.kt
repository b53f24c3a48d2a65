package com.itextpdf.dito.sdk.internal.data.structure.parser

import com.itextpdf.dito.sdk.internal.data.structure.checker.StructureValidationError

/**
 * Thrown when a data structure can't be parsed or fails validation; carries the error messages
 */
internal data class DataStructureValidationException(
    val errors: List<StructureValidationError>,
    val exception: Exception? = null,
) : Exception(exception)
