package com.itextpdf.dito.sdk.internal.expression

/**
 * An object holding a list of special symbols used in expressions,
 * functions converting characters to tokens and definition of operators.
 */
internal object Alphabet {

    const val separator = '.'
    const val escape = '\\'

    const val plus = '+'
    const val minus = '-'
    const val divide = '/'
    const val singleQuote = '\''
    const val doubleQuote = '"'
    const val multiply = '*'
    const val equal = '='
    const val greater = '>'
    const val less = '<'
    const val negate = '!'
    const val coma = ','
    const val and = '&'
    const val or = '|'
    const val whitespace = ' '
    const val specialPrefix = '$'

    val booleans = setOf("true", "false")

    /**
     * The booleans are included so that "true" and "false" are also reserved names.
     */
    val specialNamedTokens = booleans + setOf(
            "null",
            "if", "else", "for", "while", "do", "continue", "break",
            "in", // as in "for (let a in array)"
            "this", "function", "return"
    )

    /**
     * Parentheses are used to group elements e.g. "2 * (3 + 4)"
     */
    val parentheses = OpenClosePair('(', ')')

    /**
     * Brackets in expression are often used as an indexers e.g "a[2]"
     */
    val bracket = OpenClosePair('[', ']')

    /**
     * A curly bracket "{" is used to open a data scope.
     */
    val curlyBracket = OpenClosePair('{', '}')

    /**
     * Question mark and colon is used for a ternary operator "flag ? 1 : 2"
     */
    val conditional = OpenClosePair('?', ':')

    /**
     * Double bracket is actually used for a filter operation e.g. "names[name=='ben']".
     */
    val predicate = OpenClosePair("${bracket.open}${bracket.open}", "${bracket.close}${bracket.close}")

    /**
     * Double curly bracket is used to begin a data scope.
     */
    val dataScope = OpenClosePair("${curlyBracket.open}${curlyBracket.open}", "${curlyBracket.close}${curlyBracket.close}")

    /**
     * [openCloseSymbols] hold pairs of characters that open and close a group,
     * as in "(a)", "b[0]" or "{a}".
     */
    private val openCloseSymbols = setOf(
            parentheses,
            bracket,
            curlyBracket,
            conditional
    )

    /**
     * Not all special symbols are part of operators e.g. "(", ")".
     * [independentSpecials] is a list of these symbols.
     */
    private val independentSpecials = setOf(
            '!', '&', '*',
            '-', '=', '+',
            '\\', '|',
            ',', separator, singleQuote, doubleQuote,
            divide, specialPrefix,
            greater, less

    )

    /**
     * Reserved symbols are still added to specials, so isSpecialCharacter returns true for them.
     */
    private val unusedSpecials = setOf('`', '~', '@', '#', '%', '^', ';')

    private val escaped = mapOf(
            'n' to "\n"
    )

    /**
     * All symbols above are marked as special characters.
     * [specials] holds a combined list.
     * [unusedSpecials] hold list of unused/undefined symbols
     * that are reserved to be extended in the future.
     */
    internal val specials = LinkedHashSet<Char>().apply {
        // The conditional pair adds '?' and ':' to specials through openCloseSymbols.
        addAll(unusedSpecials)
        addAll(independentSpecials)
        addAll(openCloseSymbols.map { it.open })
        addAll(openCloseSymbols.map { it.close })
    }.toSet()

    /**
     * Only ASCII digits count. Other Unicode digits accepted by Char.isDigit are rejected.
     */
    fun isDigit(char: Char) = char in '0'..'9'

    /**
     * The same '.' is also the join selector. Context must tell "1.5" apart from "a.b".
     */
    fun isDecimalSeparator(char: Char) = char == separator

    fun isQuote(char: Char) = char == singleQuote || char == doubleQuote

    fun isEscapeSymbol(char: Char) = char == escape

    fun isSpecialEscapedCharacter(char: Char) = char in escaped

    /**
     * An unknown escape yields the character itself. For example, "\q" gives "q", while "\n" gives
     * a newline.
     */
    fun convertSpecialEscapedCharacter(char: Char) = escaped[char] ?: char.toString()

    /**
     * @return true if [Alphabet.plus]
     */
    fun isSumOperator(char: Char) = char == plus

    /**
     * @return true if [Alphabet.minus]
     */
    fun isMinusOperator(char: Char) = char == minus

    /**
     * @return true if [Alphabet.divide]
     */
    fun isDivisionOperator(char: Char) = char == divide

    /**
     * @return true if [Alphabet.multiply]
     */
    fun isMultiplyOperator(char: Char) = char == multiply

    fun isConditionalOperatorStart(char: Char) = char == conditional.open

    fun isConditionalOperatorEnd(char: Char) = char == conditional.close

    /**
     * @return true if [Alphabet.equal]
     */
    fun isEqualOperator(char: Char) = char == equal

    /**
     * @return true if [Alphabet.negate]
     */
    fun isLogicalNotOperator(char: Char) = char == negate

    /**
     * @return true if [Alphabet.and]
     */
    fun isAndOperator(char: Char) = char == and

    /**
     * @return true if [Alphabet.or]
     */
    fun isOrOperator(char: Char) = char == or

    /**
     * @return true if [Alphabet.less]
     */
    fun isLessOperator(char: Char) = char == less

    /**
     * @return true if [Alphabet.greater]
     */
    fun isGreaterOperator(char: Char) = char == greater

    /**
     * Char.isWhitespace also accepts tabs and line breaks, not only the whitespace constant.
     */
    fun isWhitespace(char: Char) = char.isWhitespace()

    fun isOpenParentheses(char: Char) = char == parentheses.open

    fun isCloseParentheses(char: Char) = char == parentheses.close

    /**
     * @return true if [Alphabet.coma]
     */
    fun isComma(char: Char) = char == coma

    fun isOpenBracket(char: Char) = char == bracket.open

    fun isCloseBracket(char: Char) = char == bracket.close

    fun isOpenCurlyBracket(char: Char) = char == curlyBracket.open

    fun isCloseCurlyBracket(char: Char) = char == curlyBracket.close

    /**
     * @return true if [Alphabet.separator]
     */
    fun isJoinSelector(char: Char) = char == separator

    fun isControlTokenStartCharacter(char: Char): Boolean = char == specialPrefix

    /**
     * Returns true for any character contained in [specials].
     *
     * @see [specials]
     */
    fun isSpecialCharacter(char: Char) = char in specials

    /**
     * Name, number or primitive must end with one of these symbols.
     */
    fun isPrimitiveDelimiter(char: Char): Boolean {
        // '.', '[' and '(' are excluded here, so "1.5" is read as one number. Names use the wider
        // delimiter sets below.
        return isWhitespace(char) ||
                isOperator(char) ||
                isCloseParentheses(char) ||
                isCloseBracket(char) ||
                isCloseCurlyBracket(char) ||
                isComma(char)
    }

    /**
     * Operand in an expression is followed by an operator
     * or it may be open-bracket (index operator), a join character (selector operator)
     */
    fun isOperandDelimiter(char: Char): Boolean {
        // Example: "a.b" ends "a" at '.', and "a[0]" ends "a" at '['.
        return isPrimitiveDelimiter(char) ||
                isOpenBracket(char) ||
                isJoinSelector(char)
    }

    fun isInvokableOperandDelimiter(char: Char): Boolean {
        // A function name may end at "(", as in "f(1)".
        return isOperandDelimiter(char) || isOpenParentheses(char)
    }

    fun isMultiCharacterOperator(char: Char): Boolean {
        // Each of these may start a two-character operator, so the next character must be examined
        // before a token is emitted.
        return isEqualOperator(char) // ==
                || isLogicalNotOperator(char) // !=
                || isAndOperator(char) // &&
                || isOrOperator(char) // ||
                || isGreaterOperator(char) // >=
                || isLessOperator(char) // <=
    }

    /**
     * '?' and ':' count as operators, so in "f ? 1 : 2" each operand ends at them.
     */
    fun isOperator(char: Char) =
            isSumOperator(char) ||
                    isMinusOperator(char) ||
                    isDivisionOperator(char) ||
                    isMultiplyOperator(char) ||
                    isConditionalOperatorStart(char) ||
                    isConditionalOperatorEnd(char) ||
                    isMultiCharacterOperator(char)
}
