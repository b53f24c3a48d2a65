/*
 * An input token that becomes an output token only once a PostfixConverter is supplied to build.
 */
package com.itextpdf.dito.sdk.internal.expression

internal sealed interface OutputTokenBuilder: InputToken {
    fun build(converter: PostfixConverter): OutputToken
}
