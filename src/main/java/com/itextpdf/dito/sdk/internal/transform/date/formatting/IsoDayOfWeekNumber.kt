/*
 * Builds a formatter that prints the ISO day-of-week number.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

import com.itextpdf.dito.sdk.internal.Locale
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.WeekFields

/**
 * ISO day of week number (1 is Monday, ..., 7 is Sunday).
 */
internal class IsoDayOfWeekNumber : FormatToken {
    /**
     * WeekFields.ISO fixes Monday as 1 whatever the locale. appendValue sets no minimum width, so
     * Sunday prints as "7" without padding.
     */
    override fun getFormatter(locale: Locale): DateTimeFormatter = DateTimeFormatterBuilder()
        .appendValue(WeekFields.ISO.dayOfWeek())
        .toFormatter()
}
