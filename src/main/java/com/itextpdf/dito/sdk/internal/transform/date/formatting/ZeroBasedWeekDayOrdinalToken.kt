/*
 * Formats the day of week as an ordinal. It wraps two look-up tokens over DAY_OF_WEEK in a
 * delegate that chooses between them using ORDINAL_NATIVELY_UNSUPPORTED_LOCALES_VALIDATOR.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

import com.itextpdf.dito.sdk.internal.Locale
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoField

internal class ZeroBasedWeekDayOrdinalToken : FormatToken {

    /**
     * Built once per instance and reused for every locale. The second token's map is loaded from
     * the JSON resource path given here.
     */
    private val delegate: InvalidLocaleDelegatedFormatToken =
        InvalidLocaleDelegatedFormatToken(
            LookUpProvidedFormatToken(
                ChronoField.DAY_OF_WEEK,
                DefaultZeroBasedWeekdayLookUpMapProvider()
            ),
            ORDINAL_NATIVELY_UNSUPPORTED_LOCALES_VALIDATOR,
            LookUpProvidedFormatToken(
                ChronoField.DAY_OF_WEEK,
                DayOfWeekMapProvider("transform/locale/mapping/ordinalMapping.json")
            )
        )

    override fun getFormatter(locale: Locale): DateTimeFormatter = delegate.getFormatter(locale)

}
