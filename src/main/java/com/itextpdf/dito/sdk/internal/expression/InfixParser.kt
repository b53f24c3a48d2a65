package com.itextpdf.dito.sdk.internal.expression

/**
 * Parses {@link InputToken}
 *
 * @see InputToken
 */
internal interface InfixParser {

    /**
     * @see InfixParser.parse
     *
     * @param content is a resource string.
     * @param alphabet is an ordered alphabet that is used to detect operators.
     * @return a collection of [InputToken]
     */
    fun parse(content: String, alphabet: Alphabet): List<InputToken> =
        parse(content, alphabet, Scope())

    /**
     * @see InfixParser.parse
     *
     * @param content is a resource string.
     * @param alphabet is an ordered alphabet that is used to detect operators.
     * @param scope is the special scope of token parsing.
     * @return a collection of [InputToken]
     */
    fun parse(content: String, alphabet: Alphabet, scope: Scope): List<InputToken> =
        parse(content, 0, content.length, alphabet, scope)

    /**
     * @see InfixParser.parse
     *
     * @param content is a resource string.
     * @param begin specifies beginning of a substring.
     * @param end specifies ending of a substring.
     * @param alphabet is an ordered alphabet that is used to detect operators.
     * @return a collection of [InputToken]
     */
    fun parse(content: String, begin: Int, end: Int, alphabet: Alphabet): List<InputToken> =
        parse(content, begin, end, alphabet, Scope())

    /**
     * @see InfixParser.parse
     *
     * @param content is a resource string.
     * @param begin specifies beginning of a substring.
     * @param end specifies ending of a substring.
     * @param alphabet is an ordered alphabet that is used to detect operators.
     * @param scope is the special scope of token parsing.
     * @return a collection of [InputToken]
     */
    fun parse(content: String, begin: Int, end: Int, alphabet: Alphabet, scope: Scope): List<InputToken> =
        parse(content, begin, end, alphabet, RootContext(scope))

    /**
     * This method is used to parse infix notation.
     *
     * @param content is a resource string.
     * @param begin specifies beginning of a substring.
     * @param end specifies ending of a substring.
     * @param alphabet is ordered alphabet that is used to detect operators.
     * @param context passes [InfixContext]
     * @return a collection of [InputToken]
     */
    fun parse(content: String, begin: Int, end: Int, alphabet: Alphabet, context: InfixContext): List<InputToken>
}
