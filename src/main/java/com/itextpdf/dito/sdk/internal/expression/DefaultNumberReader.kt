package com.itextpdf.dito.sdk.internal.expression

import com.itextpdf.dito.sdk.internal.calculation.toNumberOrNull

internal object DefaultNumberReader : Reader<Number> {

    override fun read(content: String, begin: Int, end: Int, alphabet: Alphabet): ReadResult<Number> {
        var curr = begin
        var state = State.START
        while (curr < end) {
            state = state.process(content[curr], alphabet)
            when (state) {
                // The substring stops before curr, so the delimiter is left for the next reader.
                State.FINISH_INT -> {
                    val s = content.substring(begin, curr)
                    return ReadResult(s.toNumberOrNull(), curr)
                }
                State.FINISH -> {
                    val s = content.substring(begin, curr)
                    return ReadResult(s.toDoubleOrNull(), curr)
                }
                // The rejected character is not consumed: end points at it.
                State.ERROR -> {
                    return ReadResult(null, curr)
                }
                else -> curr += 1
            }
        }
        // The end of the range was reached without a delimiter. The text is read with
        // toNumberOrNull even when it holds a separator or is empty.
        val s = content.substring(begin, curr)
        return ReadResult(s.toNumberOrNull(), curr)
    }

    /**
     * Example, if '.' is the separator and a space a delimiter: "12.5 " goes DIGIT, DIGIT,
     * DOT_AFTER_DIGIT, DIGIT_AFTER_DOT, then FINISH, so "12.5" is parsed as a double.
     */
    private enum class State {

        /**
         * A delimiter here is an error, so a number can't be empty.
         */
        START {
            override fun process(c: Char, alphabet: Alphabet): State = when {
                alphabet.isDigit(c) -> DIGIT
                alphabet.isDecimalSeparator(c) -> DOT
                else -> ERROR
            }
        },
        DIGIT {
            override fun process(c: Char, alphabet: Alphabet): State = when {
                alphabet.isDigit(c) -> this
                alphabet.isDecimalSeparator(c) -> DOT_AFTER_DIGIT
                alphabet.isPrimitiveDelimiter(c) -> FINISH_INT
                else -> ERROR
            }
        },
        DIGIT_AFTER_DOT {
            override fun process(c: Char, alphabet: Alphabet): State = when {
                alphabet.isDigit(c) -> this
                alphabet.isPrimitiveDelimiter(c) -> FINISH
                else -> ERROR
            }
        },
        /**
         * A separator with no digit before it must be followed by a digit.
         */
        DOT {
            override fun process(c: Char, alphabet: Alphabet): State = when {
                alphabet.isDigit(c) -> DIGIT_AFTER_DOT
                else -> ERROR
            }
        },
        /**
         * A trailing separator such as "3." followed by a delimiter finishes on the double path.
         */
        DOT_AFTER_DIGIT {
            override fun process(c: Char, alphabet: Alphabet): State = when {
                alphabet.isDigit(c) -> DIGIT_AFTER_DOT
                alphabet.isPrimitiveDelimiter(c) -> FINISH
                else -> ERROR
            }
        },
        ERROR {
            override fun process(c: Char, alphabet: Alphabet): State = this
        },
        FINISH {
            override fun process(c: Char, alphabet: Alphabet): State = this
        },
        FINISH_INT {
            override fun process(c: Char, alphabet: Alphabet): State = this
        };

        abstract fun process(c: Char, alphabet: Alphabet): State

    }

}
