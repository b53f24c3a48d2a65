/*
 * Renders a named function call as "name(a, b)" with parenthesis characters from Alphabet. It
 * takes the arguments from an ExtendedArgumentsToStringIterator built over dimension and the
 * operands. The one-argument constructor gives dimension 0.
 */
package com.itextpdf.dito.sdk.internal.expression

internal data class FunctionToken(override val dimension: Int, val name: NamedToken) : FunctionLike {

    constructor(namedToken: NamedToken) : this(0, namedToken)

    override fun toStringWithArguments(operands: Iterable<Any>) : String {
        val originalIterator = operands.iterator()
        val arguments = ExtendedArgumentsToStringIterator(dimension, originalIterator)
        val result = arguments.asSequence().joinToString (
            prefix = "$name${Alphabet.parentheses.open}",
            separator = ", ",
            postfix = Alphabet.parentheses.close.toString()
        )
        // This check runs after joinToString has consumed the sequence, so any operand still left
        // in the original iterator means there are more arguments than dimension.
        require(!originalIterator.hasNext()) {
            "Unable to stringify executable, number of arguments is bigger than dimension"
        }
        return result
    }

    override fun toString(): String =
        toStringWithPlaceholder()
}
