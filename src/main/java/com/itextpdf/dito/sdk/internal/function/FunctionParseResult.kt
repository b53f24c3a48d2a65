/*
 * Holds a parsed function's name and the operands passed to it, named arguments included.
 */
package com.itextpdf.dito.sdk.internal.function

import com.itextpdf.dito.sdk.internal.expression.Operand

internal data class FunctionParseResult(
    val name: String,
    val params: List<Operand>,
) {

}
