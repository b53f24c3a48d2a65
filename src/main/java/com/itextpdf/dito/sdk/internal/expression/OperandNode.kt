/*
 * An expression node wrapping one operand token, and printed exactly as that token.
 */
package com.itextpdf.dito.sdk.internal.expression

internal data class OperandNode<O : Operand>(override val token: O) : ExpressionNode<O> {

    override fun toString(): String =
        token.toString()
}
