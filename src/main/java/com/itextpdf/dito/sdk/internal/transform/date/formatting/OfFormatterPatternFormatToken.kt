/*
 * Turns a fixed pattern into a formatter; the locale argument is unused, so the JVM default locale
 * applies.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

import com.itextpdf.dito.sdk.internal.Locale
import java.time.format.DateTimeFormatter

internal class OfFormatterPatternFormatToken(
    private val pattern: String
) : FormatToken {

    override fun getFormatter(locale: Locale): DateTimeFormatter = DateTimeFormatter.ofPattern(pattern)
}
