/*
 * Builds a formatter that prints one field as a plain number with no padding, whatever the locale.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

import com.itextpdf.dito.sdk.internal.Locale
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.TemporalField

internal class OfFieldFormatToken(
    private val field: TemporalField
) : FormatToken {

    override fun getFormatter(locale: Locale): DateTimeFormatter {
        return DateTimeFormatterBuilder()
            .appendValue(field)
            .toFormatter()
    }
}
