/*
 * Builds a formatter that prints a field as text looked up from a per-locale map, not from the
 * JDK's own names.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

import com.itextpdf.dito.sdk.internal.Locale
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.TemporalField

/**
 * Uses maps provided by [LookUpMapProvider]
 */
internal class LookUpProvidedFormatToken(
    private val field: TemporalField,
    private val lookUpMapProvider: LookUpMapProvider
) : FormatToken {

    override fun getFormatter(locale: Locale): DateTimeFormatter {
        return DateTimeFormatterBuilder()
            .appendText(field, lookUpMapProvider.provide(locale))
            .toFormatter()
    }
}
