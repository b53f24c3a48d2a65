/*
 * Reads an identifier with a state machine, from begin until an operand delimiter or end. An
 * escape symbol is dropped, and the character after it is kept as written. A leading whitespace,
 * digit or special character fails, and so does an unescaped special character later on; the
 * result is null at the offending index.
 */
package com.itextpdf.dito.sdk.internal.expression

internal object DefaultIdentifierReader : Reader<String> {
    private enum class State {
        START {
            override fun process(c: Char, alphabet: Alphabet): State {
                return when {
                    alphabet.isEscapeSymbol(c) -> ESCAPED
                    alphabet.isWhitespace(c) -> ERROR
                    alphabet.isDigit(c) -> ERROR
                    alphabet.isSpecialCharacter(c) -> ERROR
                    else -> READ
                }
            }
        },

        READ {
            override fun process(c: Char, alphabet: Alphabet): State {
                return when {
                    alphabet.isEscapeSymbol(c) -> ESCAPED
                    alphabet.isInvokableOperandDelimiter(c) -> FINISH
                    alphabet.isSpecialCharacter(c) -> ERROR
                    else -> this
                }
            }
        },

        /**
         * The character after an escape goes into the result as is, even a delimiter or a special
         * character.
         */
        ESCAPED {
            override fun process(c: Char, alphabet: Alphabet): State {
                return READ
            }
        },

        ERROR {
            override fun process(c: Char, alphabet: Alphabet): State = this
        },

        FINISH {
            override fun process(c: Char, alphabet: Alphabet): State = this
        };

        abstract fun process(c: Char, alphabet: Alphabet): State
    }

    override fun read(content: String, begin: Int, end: Int, alphabet: Alphabet): ReadResult<String> {
        var curr = begin

        var state = State.START
        val builder = StringBuilder()

        while (curr < end) {
            state = state.process(content[curr], alphabet)

            // The escape symbol itself is never appended, because only the READ state copies
            // characters.
            when(state) {
                State.READ -> builder.append(content[curr])
                State.FINISH -> return ReadResult(
                    builder.toString(),
                    curr, // the delimiter is left for the next reader
                )
                State.ERROR -> return ReadResult(
                    null,
                    curr // position of the offending character
                )
                else -> Unit
            }

            curr++
        }

        // Input that ends while in START (for example begin == end) or right after an escape
        // symbol gives a null value at end.
        return if (state == State.READ) {
            ReadResult(builder.toString(), curr)
        } else {
            ReadResult(null, curr)
        }
    }
}
