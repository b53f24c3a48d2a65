/*
 * Builds a formatter that emits one fixed literal string, independent of the date and the locale.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

import com.itextpdf.dito.sdk.internal.Locale
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder

internal class SimpleTextFormatToken(
    private val text: String
) : FormatToken {

    override fun getFormatter(locale: Locale): DateTimeFormatter {
        return DateTimeFormatterBuilder()
            .appendLiteral(text)
            .toFormatter()
    }
}
