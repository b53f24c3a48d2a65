/*
 * Pairs a name with an operand and prints them as the ASSIGN operator applied to both.
 */
package com.itextpdf.dito.sdk.internal.expression

internal data class NamedFunctionArgument(val name: NamedToken, val operand: Operand) : Operand {

    override fun toString(): String =
            Operator.ASSIGN.toStringWithArguments(listOf(name, operand))
}
