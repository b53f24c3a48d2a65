package com.itextpdf.dito.sdk.internal.transform.date.formatting

/**
 * Splits a moment.js-style format into raw tokens: the longest [FormatTokenType] token at each
 * position, an escaped "[...]" run kept whole with its brackets, and any other run of characters
 * as one text token. For example "Do MMMM [at] HH:mm" gives Do, " ", MMMM, " ", [at], " ", HH,
 * ":", mm.
 */
internal class MomentJsFormatTokenParser : FormatTokenParser {

    override fun parse(format: String): List<String> {
        val result = mutableListOf<String>()
        val text = StringBuilder()
        var i = 0
        while (i < format.length) {
            val end = format.indexOf(END_ESCAPE_SEQUENCE, i + 1)
            val token = if (format.startsWith(START_ESCAPE_SEQUENCE, i) && end >= 0) {
                format.substring(i, end + END_ESCAPE_SEQUENCE.length)
            } else {
                TOKENS.firstOrNull { format.startsWith(it, i) }
            }
            if (token == null) {
                text.append(format[i++])
                continue
            }
            if (text.isNotEmpty()) {
                result.add(text.toString())
                text.clear()
            }
            result.add(token)
            i += token.length
        }
        if (text.isNotEmpty()) {
            result.add(text.toString())
        }
        return result
    }

    private companion object {
        val TOKENS = FormatTokenType.values().filter { it != FormatTokenType.TEXT }.map { it.token }
            .sortedByDescending { it.length }
    }
}
