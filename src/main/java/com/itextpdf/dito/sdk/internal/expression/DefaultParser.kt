/*
 * Turns an expression string into input tokens. TokenReader reads one token at a time, choosing a
 * reader by its first character. Each token except whitespace is fed to the current InfixContext,
 * which returns the context that takes the next token. At end of input the current context is
 * closed, then each ancestor through parent, and the list from the outermost close is returned.
 * The no-argument constructor supplies the default number, string and identifier readers.
 */
package com.itextpdf.dito.sdk.internal.expression

internal class DefaultParser(
    numberReader: Reader<Number>,
    stringReader: Reader<String>,
    nameReader: Reader<String>
) : InfixParser {

    constructor() : this(
        DefaultNumberReader,
        DefaultStringReader,
        DefaultIdentifierReader
    )

    private val tokenReader: TokenReader

    init {
        this.tokenReader =
            TokenReader(numberReader, stringReader, nameReader, DefaultMultiCharacterSpecialInputTokenReader, DefaultControlTokensReader)
    }

    override fun parse(content: String, begin: Int, end: Int, alphabet: Alphabet, context: InfixContext): List<InputToken> {
        var curr = begin
        var currentContext: InfixContext = context
        while (curr < end) {
            val readResult = tokenReader.read(content, curr, end, alphabet)
            // A null value means the reader rejected the text. The message shows the content from
            // the token start to the end that reader reported.
            val token = readResult.value ?: throw IllegalArgumentException("Unsupported token: ${content.substring(curr, readResult.end)}")
            // Advance before the whitespace check, so a whole run of whitespace is skipped in one
            // step.
            curr = readResult.end
            if (token == SpecialCharacter.WHITESPACE) {
                continue
            }
            currentContext = currentContext.process(token)
        }
        // Contexts still open at end of input are closed from the inside out. A close that finds
        // its scope incomplete can throw here, for example "Missing expected close character".
        var out = currentContext.close()
        var notClosed = currentContext.parent
        while (notClosed != null) {
            out = notClosed.close()
            notClosed = notClosed.parent
        }
        return out
    }

    /**
     * Dispatches on the first character of a token. The branches are tried in order and the first
     * match wins, so the order of the checks decides the token type.
     */
    private class TokenReader(
        numberReader: Reader<Number>,
        stringReader: Reader<String>,
        nameReader: Reader<String>,
        multiCharacterSpecialTokenReader: Reader<InputToken>,
        controlTokenReader: Reader<InputToken>
    ) : Reader<InputToken> {

        val numberReader: Reader<Number>
        val stringReader: Reader<String>
        val nameReader: Reader<String>
        val multiCharacterSpecialTokenReader: Reader<InputToken>
        val controlTokenReader: Reader<InputToken>

        init {
            this.numberReader = numberReader
            this.stringReader = stringReader
            this.nameReader = nameReader
            this.multiCharacterSpecialTokenReader = multiCharacterSpecialTokenReader
            this.controlTokenReader = controlTokenReader
        }

        override fun read(content: String, begin: Int, end: Int, alphabet: Alphabet): ReadResult<InputToken> {
            var curr = begin
            // An empty range gives a null value without advancing.
            if (curr >= end) {
                return ReadResult(null, curr)
            }
            val charAt = content[curr]
            return when {
                alphabet.isWhitespace(charAt) -> {
                    while (curr < end && alphabet.isWhitespace(content[curr])) {
                        curr++
                    }
                    ReadResult(SpecialCharacter.WHITESPACE, curr)
                }
                alphabet.isQuote(charAt) -> stringReader.read(content, curr, end, alphabet).converter { Primitive(it) }
                // && binds tighter than ||. The branch is taken for a digit, or for a separator
                // directly followed by a digit, as in ".5". A separator not followed by a digit
                // falls through to the later checks.
                alphabet.isDecimalSeparator(charAt) && curr + 1 < end && alphabet.isDigit(content[curr + 1]) || alphabet.isDigit(charAt) -> {
                    numberReader.read(content, curr, end, alphabet).converter { Primitive(it) }
                }
                // These characters may start tokens longer than one character, so the dedicated
                // reader decides how many to consume.
                alphabet.isMultiCharacterOperator(charAt) || alphabet.isMultiplyOperator(charAt) || alphabet.isOpenBracket(
                    charAt
                ) || alphabet.isOpenCurlyBracket(charAt)
                ||
                alphabet.isCloseCurlyBracket(
                    charAt
                ) -> multiCharacterSpecialTokenReader.read(content, curr, end, alphabet)
                alphabet.isControlTokenStartCharacter(charAt) -> controlTokenReader.read(content, curr, end, alphabet)
                alphabet.isComma(charAt) -> ReadResult(SpecialCharacter.COMMA, curr + 1)
                alphabet.isOpenParentheses(charAt) -> ReadResult(SpecialCharacter.OPEN_PARENTHESIS, curr + 1)
                alphabet.isCloseParentheses(charAt) -> ReadResult(SpecialCharacter.CLOSE_PARENTHESIS, curr + 1)
                alphabet.isDivisionOperator(charAt) -> ReadResult(Operator.BINARY_DIVIDE, curr + 1)
                alphabet.isSumOperator(charAt) -> ReadResult(Operator.BINARY_PLUS, curr + 1)
                // The minus character always yields UNARY_MINUS here, whatever token came before
                // it.
                alphabet.isMinusOperator(charAt) -> ReadResult(Operator.UNARY_MINUS, curr + 1)
                alphabet.isCloseBracket(charAt) -> ReadResult(SpecialCharacter.CLOSE_BRACKET, curr + 1)
                alphabet.isConditionalOperatorStart(charAt) -> ReadResult(SpecialCharacter.CONDITIONAL_START, curr + 1)
                alphabet.isConditionalOperatorEnd(charAt) -> ReadResult(SpecialCharacter.CONDITIONAL_END, curr + 1)
                alphabet.isJoinSelector(charAt) -> ReadResult(SpecialCharacter.JOIN_SELECTORS, curr + 1)
                // Checked before isSpecialCharacter, so an escape symbol starts a named token
                // instead of being rejected.
                alphabet.isEscapeSymbol(charAt) -> readNamedToken(content, curr, end, alphabet)
                // Any other special character gets a null value with end past it, so parse reports
                // that single character.
                alphabet.isSpecialCharacter(charAt) -> ReadResult(null, curr + 1)
                else -> readNamedToken(content, curr, end, alphabet)
            }
        }

        private fun readNamedToken(content: String, curr: Int, end: Int, alphabet: Alphabet): ReadResult<NamedToken> {
            return nameReader.read(content, curr, end, alphabet).converter { NamedToken(it) }
        }

        /**
         * Maps a non-null value to a token and keeps end unchanged. A null value stays null, so
         * the failure and its position pass through.
         */
        private inline fun <T, V : InputToken> ReadResult<T>.converter(
            converter: (T) -> V
        ): ReadResult<V> {
            return ReadResult(this.value?.let { (converter.invoke(it)) }, this.end)
        }
    }
}
