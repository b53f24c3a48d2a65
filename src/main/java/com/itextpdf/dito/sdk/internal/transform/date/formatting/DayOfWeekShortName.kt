/*
 * Formats short weekday names. An accepted locale uses the pattern "E", while a rejected locale
 * falls back to a DAY_OF_WEEK lookup in weekdayShortMapping.json.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.transform.CompositeLocaleValidator
import com.itextpdf.dito.sdk.internal.transform.PathUnsupportedLocaleValidator
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoField

internal class DayOfWeekShortName : FormatToken {

    private val delegate =
        InvalidLocaleDelegatedFormatToken(
            OfFormatterPatternFormatToken( "E"),
            CompositeLocaleValidator(
                PathUnsupportedLocaleValidator("transform/locale/unsupported/commonNativelyUnsupportedLocales.json"),
                PathUnsupportedLocaleValidator("transform/locale/unsupported/weekdayShortNativelyUnsupportedLocales.json")
            ),
            LookUpProvidedFormatToken(
                ChronoField.DAY_OF_WEEK,
                DayOfWeekMapProvider("transform/locale/mapping/weekdayShortMapping.json")
            )
        )

    override fun getFormatter(locale: Locale): DateTimeFormatter {
        return delegate.getFormatter(locale)
    }
}
