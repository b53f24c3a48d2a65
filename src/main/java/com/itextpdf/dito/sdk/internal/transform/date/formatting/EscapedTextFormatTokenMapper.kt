/*
 * Recognises escaped literal text. A TEXT token wrapped in the start and end sequences becomes a
 * SimpleTextFormatToken holding only the inner text. Any other token yields null, so a later
 * mapper can try it.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

internal class EscapedTextFormatTokenMapper(
    private val startEscapeSequence: String = START_ESCAPE_SEQUENCE,
    private val endEscapeSequence: String = END_ESCAPE_SEQUENCE
) : FormatTokenMapper {
    override fun map(type: FormatTokenType, rawToken: String): FormatToken? =
        if (type == FormatTokenType.TEXT && rawToken.startsWith(startEscapeSequence) && rawToken.endsWith(endEscapeSequence)) {
            // With the default brackets, "[at]" gives substring(1, 3) = "at", and "[]" gives an
            // empty string.
            val escapedText = rawToken.substring(startEscapeSequence.length, rawToken.length - endEscapeSequence.length)
            SimpleTextFormatToken(escapedText)
        } else null
}
