/*
 * Formats the lower-case AM/PM marker for every locale by looking up AMPM_OF_DAY values 0 and 1 in
 * ampmLowerMapping.json, with no native formatter pattern involved.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

import com.itextpdf.dito.sdk.internal.Locale
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoField

internal class AmPmLowerCaseToken : FormatToken {

    private val delegate =
        LookUpProvidedFormatToken(
            ChronoField.AMPM_OF_DAY,
            JsonFileRangeBasedOrdinalNumberMapProvider(
                0,
                1,
                "transform/locale/mapping/ampmLowerMapping.json"
            )
        )

    override fun getFormatter(locale: Locale): DateTimeFormatter {
        return delegate.getFormatter(locale)
    }

}
