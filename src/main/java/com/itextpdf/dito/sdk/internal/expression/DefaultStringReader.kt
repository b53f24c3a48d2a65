/*
 * Reads a quoted string literal that starts at begin, one character at a time, using a state
 * machine driven by the Alphabet's quote, escape, special-escape and delimiter checks. The
 * character at begin is the quote, and the same character must close the literal. Escape symbols
 * are dropped. The character after an escape is kept, converted if the Alphabet marks it as
 * special. The result holds the unescaped text, or null on error, plus the index where reading
 * stopped.
 */
package com.itextpdf.dito.sdk.internal.expression

internal object DefaultStringReader : Reader<String> {

    /**
     * The returned index is the delimiter after the closing quote, the character that caused an
     * error, or end. For example, with quote q, content qabq and a primitive delimiter at index 4,
     * the states run START_QUOTE, CONTENT, CONTENT, END_QUOTE, FINISH, which gives "ab" and index
     * 4.
     */
    override fun read(content: String, begin: Int, end: Int, alphabet: Alphabet) : ReadResult<String> {
        var curr = begin
        var state = State.START
        val stringBuilder = StringBuilder()
        while (curr < end) {
            // the character at begin is the opening quote
            state = state.process(content[curr], content[begin], alphabet)
            when (state) {
                State.CONTENT -> stringBuilder.append(content[curr])
                State.SPECIAL_ESCAPED_CHARACTER -> stringBuilder.append(alphabet.convertSpecialEscapedCharacter(content[curr]))
                State.FINISH -> return ReadResult(stringBuilder.toString(), curr)
                State.ERROR -> return ReadResult(null, curr)
                else -> {}
            }
            curr++
        }
        // Input that ends right after the closing quote succeeds without a delimiter, while input
        // that ends inside the literal or just after an escape gives null.
        return if (state == State.END_QUOTE) {
            ReadResult(stringBuilder.toString(), curr)
        } else {
            ReadResult(null, curr)
        }
    }

    private enum class State {
        START {
            override fun process(c: Char, quote: Char, alphabet: Alphabet): State {
                return if (c == quote && alphabet.isQuote(quote)) START_QUOTE else ERROR
            }
        },
        START_QUOTE {
            override fun process(c: Char, quote: Char, alphabet: Alphabet): State {
                return if (c == quote) END_QUOTE
                else if (alphabet.isEscapeSymbol(c)) ESCAPED else CONTENT
            }
        },
        CONTENT {
            override fun process(c: Char, quote: Char, alphabet: Alphabet): State {
                return if (c == quote) END_QUOTE
                else if (alphabet.isEscapeSymbol(c)) ESCAPED else this
            }
        },
        ESCAPED {
            override fun process(c: Char, quote: Char, alphabet: Alphabet): State {
                // An escaped quote character goes to CONTENT, so it is appended instead of closing
                // the literal.
                return if (alphabet.isSpecialEscapedCharacter(c)) SPECIAL_ESCAPED_CHARACTER else CONTENT
            }
        },
        SPECIAL_ESCAPED_CHARACTER {
            override fun process(c: Char, quote: Char, alphabet: Alphabet): State {
                return if (c == quote) END_QUOTE
                else if (alphabet.isEscapeSymbol(c)) ESCAPED else CONTENT
            }
        },
        END_QUOTE {
            override fun process(c: Char, quote: Char, alphabet: Alphabet): State {
                return if (alphabet.isPrimitiveDelimiter(c)) FINISH else ERROR
            }
        },
        FINISH {
            override fun process(c: Char, quote: Char, alphabet: Alphabet): State {
                return this
            }
        },
        ERROR {
            override fun process(c: Char, quote: Char, alphabet: Alphabet): State {
                return this
            }
        };

        abstract fun process(c: Char, quote: Char, alphabet: Alphabet): State
    }
}
