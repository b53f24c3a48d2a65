/*
 * Rendering re-parses the stored postfix list on every toString call.
 */
package com.itextpdf.dito.sdk.internal.expression

internal data class Predicate(val expression: List<OutputToken>): Operand {

    override fun toString(): String = ExpressionNodeParser.parse(expression).toString()
}
