package com.itextpdf.dito.sdk.internal.expression

/**
 * The data-class that represents the name of the functional operator.
 *
 * @see [Operand]
 *
 * @property value a name of the token
 */
internal data class NamedToken(val value: String) : Operand {

    override fun toString(): String {
        val b = StringBuilder()
        value.forEachIndexed { index, c ->
            if (index == 0 && Alphabet.isDigit(c) || Alphabet.isSpecialCharacter(c) || Alphabet.isWhitespace(c)) {
                b.append('\\')
            }
            b.append(c)
        }
        return b.toString()
    }
}
