/*
 * Formats full weekday names. An accepted locale uses the pattern "EEEE". A rejected locale falls
 * back to a DAY_OF_WEEK lookup in weekdayLongMapping.json, keyed by ISO days 1 to 7.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.transform.CompositeLocaleValidator
import com.itextpdf.dito.sdk.internal.transform.PathUnsupportedLocaleValidator
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoField

internal class DayOfWeekLongName : FormatToken {

    private val delegate =
        InvalidLocaleDelegatedFormatToken(
            OfFormatterPatternFormatToken("EEEE"),
            CompositeLocaleValidator(
                PathUnsupportedLocaleValidator("transform/locale/unsupported/commonNativelyUnsupportedLocales.json"),
                PathUnsupportedLocaleValidator("transform/locale/unsupported/weekdayLongNativelyUnsupportedLocales.json")
            ),
            LookUpProvidedFormatToken(
                ChronoField.DAY_OF_WEEK,
                DayOfWeekMapProvider("transform/locale/mapping/weekdayLongMapping.json")
            )
        )

    override fun getFormatter(locale: Locale): DateTimeFormatter {
        return delegate.getFormatter(locale)
    }

}
