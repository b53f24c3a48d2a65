/*
 * Turns expression text into a function name and its argument operands.
 */
package com.itextpdf.dito.sdk.internal.function

internal interface FunctionExpressionParser {

    fun parse(expression: String): FunctionParseResult
}
