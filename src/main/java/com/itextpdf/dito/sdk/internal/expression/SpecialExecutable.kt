/*
 * Executables with fixed syntax; PARENTHESES takes one argument and wraps it in the alphabet's
 * parenthesis characters.
 */
package com.itextpdf.dito.sdk.internal.expression

internal enum class SpecialExecutable : Executable {
    PARENTHESES {
        override val dimension: Int
            get() = 1

        override fun toStringWithArguments(operands: Iterable<Any>): String {
            val originalIterator = operands.iterator()
            // The padded iterator can always supply next(); operands still left in the original
            // iterator cause the exception.
            return ExtendedArgumentsToStringIterator(dimension, originalIterator)
                .let { "${Alphabet.parentheses.open}${it.next()}${Alphabet.parentheses.close}" }
                .also {
                    if (originalIterator.hasNext()) {
                        throw IllegalArgumentException(
                            "Unable to stringify executable, number of arguments is bigger than dimension"
                        )
                    }
                }
        }

        override fun toString(): String {
            // Fills the single slot with the placeholder, giving the open parenthesis,
            // ARGUMENT_PLACEHOLDER and the close parenthesis.
            return toStringWithPlaceholder()
        }
    },
}
