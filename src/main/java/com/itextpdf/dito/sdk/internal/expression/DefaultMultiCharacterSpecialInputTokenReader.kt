/*
 * Recognizes operators and bracket tokens of one or two characters with a state machine that looks
 * one character ahead. START picks a FIRST_* state from the opening character. The next character
 * either completes a two-character token or shows that the token had just one character. Each
 * result carries the index where the next reader should resume, and a null token means no match.
 */
package com.itextpdf.dito.sdk.internal.expression

internal object DefaultMultiCharacterSpecialInputTokenReader : Reader<InputToken> {
    private enum class State {

        START {
            override fun process(c: Char, alphabet: Alphabet): State {
                return when {
                    alphabet.isEqualOperator(c) -> FIRST_EQUALITY_SIGN
                    alphabet.isLogicalNotOperator(c) -> FIRST_NOT_SIGN
                    alphabet.isAndOperator(c) -> FIRST_AND_SIGN
                    alphabet.isOrOperator(c) -> FIRST_OR_SIGN
                    alphabet.isLessOperator(c) -> FIRST_LESS_SIGN
                    alphabet.isGreaterOperator(c) -> FIRST_GREATER_SIGN
                    alphabet.isOpenBracket(c) -> FIRST_OPEN_BRACKET
                    alphabet.isOpenCurlyBracket(c) -> FIRST_OPEN_CURLY_BRACKET
                    alphabet.isCloseCurlyBracket(c) -> FIRST_CLOSE_CURLY_BRACKET
                    alphabet.isMultiplyOperator(c) -> FIRST_MULTIPLY_OPERATOR
                    else -> ERROR
                }
            }
        },

        FIRST_EQUALITY_SIGN {
            override fun process(c: Char, alphabet: Alphabet): State {
                return if (alphabet.isEqualOperator(c)) EQUALITY_OPERATOR
                else ASSIGN_OPERATOR
            }
        },

        /**
         * A second multiply sign makes the pair SpecialSelector.ALL, and any other character
         * leaves a plain multiply.
         */
        FIRST_MULTIPLY_OPERATOR {
            override fun process(c: Char, alphabet: Alphabet): State {
                return if (alphabet.isMultiplyOperator(c)) SELECT_ALL
                else MULTIPLY_OPERATOR
            }
        },

        /**
         * A lone and, or, open curly or close curly sign has no one-character meaning, so any
         * other following character leads to ERROR.
         */
        FIRST_AND_SIGN {
            override fun process(c: Char, alphabet: Alphabet): State {
                return if (alphabet.isAndOperator(c)) LOGICAL_AND_OPERATOR
                else ERROR
            }
        },

        FIRST_CLOSE_CURLY_BRACKET {
            override fun process(c: Char, alphabet: Alphabet): State {
                return if (alphabet.isCloseCurlyBracket(c)) CLOSE_DATA_SCOPE
                else ERROR
            }
        },
        /**
         * Two open brackets open a predicate, and a single one opens an index.
         */
        FIRST_OPEN_BRACKET {
            override fun process(c: Char, alphabet: Alphabet): State {
                return if (alphabet.isOpenBracket(c)) OPEN_PREDICATE
                else OPEN_INDEX
            }
        },
        FIRST_OPEN_CURLY_BRACKET {
            override fun process(c: Char, alphabet: Alphabet): State {
                return if (alphabet.isOpenCurlyBracket(c)) OPEN_DATA_SCOPE
                else ERROR
            }
        },

        FIRST_OR_SIGN {
            override fun process(c: Char, alphabet: Alphabet): State {
                return if (alphabet.isOrOperator(c)) LOGICAL_OR_OPERATOR
                else ERROR
            }
        },

        FIRST_LESS_SIGN {
            override fun process(c: Char, alphabet: Alphabet): State {
                return if (alphabet.isEqualOperator(c)) LESS_EQUAL_OPERATOR
                else LESS_OPERATOR
            }
        },

        FIRST_GREATER_SIGN {
            override fun process(c: Char, alphabet: Alphabet): State {
                return if (alphabet.isEqualOperator(c)) GREATER_EQUAL_OPERATOR
                else GREATER_OPERATOR
            }
        },

        FIRST_NOT_SIGN {
            override fun process(c: Char, alphabet: Alphabet): State {
                return if (alphabet.isEqualOperator(c)) NOT_EQUALITY_OPERATOR
                else LOGICAL_NOT_OPERATOR
            }
        },

        /**
         * One-character tokens are known only after the following character is seen, and that
         * character is not consumed.
         */
        ASSIGN_OPERATOR,
        GREATER_OPERATOR,
        LESS_OPERATOR,
        LOGICAL_NOT_OPERATOR,
        MULTIPLY_OPERATOR,
        OPEN_INDEX,

        /**
         * These are two-character tokens, whose second character belongs to the token.
         */
        CLOSE_DATA_SCOPE,
        GREATER_EQUAL_OPERATOR,
        LESS_EQUAL_OPERATOR,
        EQUALITY_OPERATOR,
        LOGICAL_AND_OPERATOR,
        LOGICAL_OR_OPERATOR,
        NOT_EQUALITY_OPERATOR,
        OPEN_DATA_SCOPE,
        OPEN_PREDICATE,
        SELECT_ALL,

        ERROR
        ;

        /**
         * This default covers the terminal and ERROR states, and read returns before it asks them
         * for another step.
         */
        open fun process(c: Char, alphabet: Alphabet): State {
            return ERROR
        }
    }

    override fun read(content: String, begin: Int, end: Int, alphabet: Alphabet): ReadResult<InputToken> {
        // Here curr is at the token's second character, so the end moves past it: a less sign then
        // an equal sign read from 0 ends at 2.
        fun <T: InputToken> finish(token: T, result: Int): ReadResult<T> {
            return ReadResult(token, result + 1)
        }

        // Here curr is already at the first character after the token, which stays unread: a less
        // sign then a letter read from 0 ends at 1.
        fun <T: InputToken> finishWithoutDecoration(token: T, result: Int): ReadResult<T> {
            return ReadResult(token, result)
        }

        var curr = begin

        var state = State.START

        while (curr < end) {
            val c = content[curr]
            state = state.process(c, alphabet)

            when(state) {

                State.ASSIGN_OPERATOR -> return finishWithoutDecoration(Operator.ASSIGN, curr)
                State.GREATER_OPERATOR -> return finishWithoutDecoration(Operator.BINARY_GREATER, curr)
                State.LESS_OPERATOR -> return finishWithoutDecoration(Operator.BINARY_LESS, curr)
                State.LOGICAL_NOT_OPERATOR -> return finishWithoutDecoration(Operator.UNARY_LOGICAL_NOT, curr)
                State.MULTIPLY_OPERATOR -> return finishWithoutDecoration(Operator.BINARY_MULTIPLY, curr)
                State.OPEN_INDEX -> return finishWithoutDecoration(SpecialCharacter.OPEN_BRACKET, curr)

                State.CLOSE_DATA_SCOPE -> return finish(SpecialCharacter.CLOSE_DATA_SCOPE, curr)
                State.EQUALITY_OPERATOR -> return finish(Operator.BINARY_EQUALITY, curr)
                State.GREATER_EQUAL_OPERATOR -> return finish(Operator.BINARY_GREATER_EQUAL, curr)
                State.LESS_EQUAL_OPERATOR -> return finish(Operator.BINARY_LESS_EQUAL, curr)
                State.LOGICAL_AND_OPERATOR -> return finish(Operator.BINARY_LOGICAL_AND, curr)
                State.LOGICAL_OR_OPERATOR -> return finish(Operator.BINARY_LOGICAL_OR, curr)
                State.NOT_EQUALITY_OPERATOR -> return finish(Operator.BINARY_NOT_EQUALITY, curr)
                State.OPEN_DATA_SCOPE -> return finish(SpecialCharacter.OPEN_DATA_SCOPE, curr)
                State.SELECT_ALL -> return finish(SpecialSelector.ALL, curr)
                State.OPEN_PREDICATE -> return finish(SpecialCharacter.OPEN_PREDICATE, curr)

                // The index is where the match broke: begin for an unknown first character, or
                // begin + 1 when a paired sign is not doubled.
                State.ERROR -> return ReadResult(null, curr)
                else -> Unit
            }

            curr++
        }

        // The input ran out after one character. Tokens that are complete alone end at end, while
        // a lone and, or or curly sign, or empty input, gives null.
        return ReadResult(
            when (state) {
                State.FIRST_EQUALITY_SIGN -> Operator.ASSIGN
                State.FIRST_GREATER_SIGN -> Operator.BINARY_GREATER
                State.FIRST_LESS_SIGN -> Operator.BINARY_LESS
                State.FIRST_MULTIPLY_OPERATOR -> Operator.BINARY_MULTIPLY
                State.FIRST_NOT_SIGN -> Operator.UNARY_LOGICAL_NOT
                State.FIRST_OPEN_BRACKET -> SpecialCharacter.OPEN_BRACKET
                else -> null
            },
            curr
        )
    }
}
