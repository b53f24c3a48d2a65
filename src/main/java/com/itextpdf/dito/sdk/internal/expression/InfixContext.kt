/*
 * A parser context; process returns the context for the next token.
 */
package com.itextpdf.dito.sdk.internal.expression

internal interface InfixContext : InputToken {

    val parent: InfixContext?

    fun process(token: InputToken): InfixContext

    fun close(): List<InputToken>
}
