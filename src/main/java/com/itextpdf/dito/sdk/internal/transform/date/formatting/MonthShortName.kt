/*
 * Builds abbreviated month-name formatters through one composed token that pairs the pattern "MMM"
 * with a month-of-year lookup over monthShortMapping.json. Its validator combines the common
 * unsupported-locale list with a month-short one.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.transform.CompositeLocaleValidator
import com.itextpdf.dito.sdk.internal.transform.PathUnsupportedLocaleValidator
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoField

/**
 * Provides Month short names according to especially prepared json maps: {@see monthShortMapping.json}.
 * Also validates locales according extra json configuration file: {@see monthShortNativelyUnsupportedLocales.json}.
 *
 */
internal class MonthShortName : FormatToken{
    /**
     * Created once per instance, and the mapping file is loaded at that point. Each locale's list
     * is keyed from 1, so its first entry is shown for January and its twelfth for December.
     */
    private val delegate = InvalidLocaleDelegatedFormatToken(
        OfFormatterPatternFormatToken("MMM"),
        CompositeLocaleValidator(
            PathUnsupportedLocaleValidator("transform/locale/unsupported/commonNativelyUnsupportedLocales.json"),
            PathUnsupportedLocaleValidator("transform/locale/unsupported/monthShortNativelyUnsupportedLocales.json")
        ),
        LookUpProvidedFormatToken(
            ChronoField.MONTH_OF_YEAR,
            MonthOfYearMapProvider("transform/locale/mapping/monthShortMapping.json")
        )
    )

    override fun getFormatter(locale: Locale): DateTimeFormatter = delegate.getFormatter(locale)
}
