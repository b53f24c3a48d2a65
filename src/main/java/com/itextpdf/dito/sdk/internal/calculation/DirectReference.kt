package com.itextpdf.dito.sdk.internal.calculation

import com.itextpdf.dito.sdk.internal.expression.Operand

/**
 * Represents an object, that should be inserted as direct reference into parameters of the function.
 */
internal data class DirectReference(val obj: Any) : Operand
