/*
 * Prints the day of week as a single digit with Sunday as 0, using the same text map for every
 * locale. The map is rebuilt on each call.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

import com.itextpdf.dito.sdk.internal.Locale
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField
import java.util.stream.Collectors
import java.util.stream.LongStream

internal class ZeroBasedWeekDayToken : FormatToken {

    override fun getFormatter(locale: Locale): DateTimeFormatter {
        // ISO DAY_OF_WEEK runs from Monday=1 to Sunday=7, and it % 7 keeps Monday to Saturday as
        // "1" to "6" while turning Sunday into "0".
        val lookUp = LongStream.rangeClosed(1, 7).boxed()
            .collect(Collectors.toMap({ it }, { (it % 7).toString() }))

        return DateTimeFormatterBuilder()
            .appendText(ChronoField.DAY_OF_WEEK, lookUp)
            .toFormatter()
    }
}
