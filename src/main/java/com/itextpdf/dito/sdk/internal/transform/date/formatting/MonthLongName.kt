/*
 * Builds full month-name formatters by passing every call to one composed token. That token pairs
 * the pattern "MMMM" with a month-of-year lookup over monthLongMapping.json, and adds a validator
 * built from a common unsupported-locale list and a month-long one.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.transform.CompositeLocaleValidator
import com.itextpdf.dito.sdk.internal.transform.PathUnsupportedLocaleValidator
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoField

/**
 * Provides Month long names according to especially prepared json maps: {@see monthLongMapping.json}.
 * Also validates locales according extra json configuration file: {@see monthLongNativelyUnsupportedLocales.json}.
 *
 */
internal class MonthLongName : FormatToken{
    /**
     * Built once per instance, so the mapping file is read here, when MonthOfYearMapProvider is
     * constructed, and not on each call. The list entry at index n becomes month n + 1, matching
     * MONTH_OF_YEAR.
     */
    private val delegate = InvalidLocaleDelegatedFormatToken(
        OfFormatterPatternFormatToken("MMMM"),
        CompositeLocaleValidator(
            PathUnsupportedLocaleValidator("transform/locale/unsupported/commonNativelyUnsupportedLocales.json"),
            PathUnsupportedLocaleValidator("transform/locale/unsupported/monthLongNativelyUnsupportedLocales.json")
        ),
        LookUpProvidedFormatToken(
            ChronoField.MONTH_OF_YEAR,
            MonthOfYearMapProvider("transform/locale/mapping/monthLongMapping.json")
        )
    )

    override fun getFormatter(locale: Locale): DateTimeFormatter = delegate.getFormatter(locale)
}
