/*
 * Runs a function, given by name and parsed operands, against a context to produce a result.
 */
package com.itextpdf.dito.sdk.internal.function

import com.itextpdf.dito.sdk.internal.expression.Operand

internal fun interface FunctionExecutor<Context, out Result> {

    fun execute(name: String, params: List<Operand>, context: Context): Result
}
