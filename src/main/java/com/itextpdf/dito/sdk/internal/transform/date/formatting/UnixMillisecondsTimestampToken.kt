/*
 * Formats an instant as milliseconds since the epoch by printing whole epoch seconds followed by
 * exactly three millisecond digits. For example, 1.5 seconds prints as "1500".
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

import com.itextpdf.dito.sdk.internal.Locale
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.SignStyle
import java.time.temporal.ChronoField

internal class UnixMillisecondsTimestampToken : FormatToken {

    override fun getFormatter(locale: Locale): DateTimeFormatter {
        // When parsing, the fixed three-digit millisecond field follows a variable-width one, so
        // the last three digits are kept for milliseconds.
        return DateTimeFormatterBuilder()
            .appendValue(ChronoField.INSTANT_SECONDS, 1, 19, SignStyle.NEVER)
            .appendValue(ChronoField.MILLI_OF_SECOND, 3)
            .toFormatter()
    }
}
