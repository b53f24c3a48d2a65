/*
 * Contract for one piece of a date format: given a locale, it supplies the DateTimeFormatter that
 * renders that piece.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

import com.itextpdf.dito.sdk.internal.Locale
import java.time.format.DateTimeFormatter

internal interface FormatToken {
    fun getFormatter(locale: Locale): DateTimeFormatter
}
