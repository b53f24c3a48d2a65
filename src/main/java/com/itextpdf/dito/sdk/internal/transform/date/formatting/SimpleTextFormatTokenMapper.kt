/*
 * Maps only TEXT tokens, turning the raw text into a literal token; every other type yields null.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

internal class SimpleTextFormatTokenMapper: FormatTokenMapper {
    override fun map(type: FormatTokenType, rawToken: String): FormatToken? {
        return if (type == FormatTokenType.TEXT) {
            SimpleTextFormatToken(rawToken)
        } else {
            null
        }
    }
}
