/*
 * Formats the upper-case AM/PM marker. A locale that the validator built from the
 * natively-unsupported JSON list accepts gets the formatter pattern "a". Any other locale is
 * delegated to a lookup of AMPM_OF_DAY values 0 and 1 in ampmUpperMapping.json.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.transform.PathUnsupportedLocaleValidator
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoField

internal class AmPmUpperCaseToken : FormatToken {

    private val delegate = InvalidLocaleDelegatedFormatToken(
        OfFormatterPatternFormatToken("a"),
        PathUnsupportedLocaleValidator("transform/locale/unsupported/ampmUpperNativelyUnsupportedLocales.json"),
        LookUpProvidedFormatToken(
            ChronoField.AMPM_OF_DAY,
            JsonFileRangeBasedOrdinalNumberMapProvider(
                0,
                1,
                "transform/locale/mapping/ampmUpperMapping.json"
            )
        )
    )

    override fun getFormatter(locale: Locale): DateTimeFormatter {
        return delegate.getFormatter(locale)
    }

}
