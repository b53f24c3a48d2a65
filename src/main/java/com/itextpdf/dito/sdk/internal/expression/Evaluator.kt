/*
 * Evaluates a postfix token list by folding it into one operand with the inherited process, which
 * passes operands through unchanged, and then lets resolve turn that operand into the result.
 */
package com.itextpdf.dito.sdk.internal.expression

internal interface Evaluator<in Context, out Result> : PostfixExpressionProcessor<Context, Operand> {

    fun evaluate(expression: List<OutputToken>, context: Context): Result {
        val res = process(expression, context)
        return resolve(res, context)
    }

    fun resolve(operand: Operand, context: Context): Result

    override fun process(operand: Operand, context: Context): Operand {
        return operand
    }
}
