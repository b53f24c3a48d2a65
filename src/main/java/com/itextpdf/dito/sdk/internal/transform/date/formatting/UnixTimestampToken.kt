/*
 * Formats an instant as whole seconds since the epoch, ignoring the locale.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

import com.itextpdf.dito.sdk.internal.Locale
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.SignStyle
import java.time.temporal.ChronoField

internal class UnixTimestampToken : FormatToken {

    override fun getFormatter(locale: Locale): DateTimeFormatter {
        // Only INSTANT_SECONDS is appended, so any fraction of a second is dropped: 1.5 seconds
        // prints as "1".
        return DateTimeFormatterBuilder()
            .appendValue(ChronoField.INSTANT_SECONDS, 1, 19, SignStyle.NEVER)
            .toFormatter()
    }
}
