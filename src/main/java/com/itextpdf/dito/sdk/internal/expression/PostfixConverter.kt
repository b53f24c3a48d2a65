/*
 * Functional interface that turns a list of input tokens into postfix-ordered output tokens.
 */
package com.itextpdf.dito.sdk.internal.expression

internal fun interface PostfixConverter {

    fun convert(input: List<InputToken>): List<OutputToken>
}
