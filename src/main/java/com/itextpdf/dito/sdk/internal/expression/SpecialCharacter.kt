/*
 * Punctuation-like input tokens, including brackets, data-scope markers, conditional markers and
 * the selector separator.
 */
package com.itextpdf.dito.sdk.internal.expression

internal enum class SpecialCharacter : InputToken {
    OPEN_PREDICATE,
    OPEN_PARENTHESIS,
    CLOSE_PARENTHESIS,
    WHITESPACE,
    COMMA,
    OPEN_BRACKET,
    CLOSE_BRACKET,
    OPEN_DATA_SCOPE,
    CLOSE_DATA_SCOPE,
    CONDITIONAL_START,
    CONDITIONAL_END,
    JOIN_SELECTORS,
}
