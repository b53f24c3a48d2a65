/*
 * Builds a formatter that prints one field as a zero-padded number of fixed width, whatever the
 * locale.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

import com.itextpdf.dito.sdk.internal.Locale
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.TemporalField

internal class LeadingZerosFormatToken(
    private val field: TemporalField,
    private val width: Int
) : FormatToken {

    override fun getFormatter(locale: Locale): DateTimeFormatter {
        // With width 2, day 5 prints as "05"; the width must be from 1 to 19.
        return DateTimeFormatterBuilder()
            .appendValue(field, width)
            .toFormatter()
    }
}
