/*
 * Formats one temporal field as a locale-dependent ordinal. Valid values run over the inclusive
 * range begin..end, and the lookup tables are built over that range.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

import com.itextpdf.dito.sdk.internal.Locale
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalField

internal class DefaultOrdinalFormatToken(
    private val field: TemporalField,
    private val begin: Long,
    private val end: Long
) : FormatToken {

    /**
     * Built once per instance, so every getFormatter call reuses it. It pairs a range-generated
     * lookup token and a JSON-file-backed lookup token with the validator for locales lacking
     * native ordinal support. Both tokens share the same field and begin..end range.
     */
    private val delegate = InvalidLocaleDelegatedFormatToken(
        LookUpProvidedFormatToken(field, RangeBasedOrdinalNumberMapProvider(begin, end)),
        ORDINAL_NATIVELY_UNSUPPORTED_LOCALES_VALIDATOR,
        LookUpProvidedFormatToken(
            field,
            JsonFileRangeBasedOrdinalNumberMapProvider(begin, end, "transform/locale/mapping/ordinalMapping.json")
        )
    )

    override fun getFormatter(locale: Locale): DateTimeFormatter = delegate.getFormatter(locale)
}
