/*
 * Builds a formatter that prints the ISO week-based year, reduced to a fixed number of digits.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

import com.itextpdf.dito.sdk.internal.Locale
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.IsoFields

internal class IsoWeekYearToken(
    private val size: Int
) : FormatToken {
    /**
     * Width and maximum width are both size, with base 0. With size 2, the date 2021-01-01 falls
     * in ISO week-based year 2020 and prints "20".
     */
    override fun getFormatter(locale: Locale): DateTimeFormatter = DateTimeFormatterBuilder()
        .appendValueReduced(IsoFields.WEEK_BASED_YEAR, size, size, 0)
        .toFormatter()
}
