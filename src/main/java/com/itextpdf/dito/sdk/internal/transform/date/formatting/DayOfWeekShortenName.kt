/*
 * Formats the shortest weekday names only through a DAY_OF_WEEK lookup in
 * weekdayShortestMapping.json, with no native pattern. The locale first passes through a validator
 * built from the unsupportedShortestWeekTokenLocales.json list.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.transform.PathUnsupportedLocaleValidator
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoField

internal class DayOfWeekShortenName : FormatToken {

    private val delegate =
        LocaleValidatedFormatToken(
            PathUnsupportedLocaleValidator("transform/locale/unsupported/unsupportedShortestWeekTokenLocales.json"),
            LookUpProvidedFormatToken(
                ChronoField.DAY_OF_WEEK,
                DayOfWeekMapProvider("transform/locale/mapping/weekdayShortestMapping.json")
            )
        )

    override fun getFormatter(locale: Locale): DateTimeFormatter {
        return delegate.getFormatter(locale)
    }

}
