/*
 * Holds a function's name token and argument count, which FunctionContext sets on close. build
 * turns both into a FunctionToken.
 */
package com.itextpdf.dito.sdk.internal.expression

internal data class FunctionBuilder(
    var dimension: Int,
    var namedToken: NamedToken
) : OutputTokenBuilder {

    constructor(namedToken: NamedToken) : this(0, namedToken)

    override fun build(converter: PostfixConverter): FunctionToken {
        return FunctionToken(dimension, namedToken)
    }
}
