/*
 * Classifies a raw token with FormatTokenType.from, treating any string it returns null for as
 * plain TEXT.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

internal class DefaultTokenTypeConverter : TokenTypeConverter {
    override fun convert(rawToken: String): FormatTokenType = FormatTokenType.from(rawToken) ?: FormatTokenType.TEXT
}
