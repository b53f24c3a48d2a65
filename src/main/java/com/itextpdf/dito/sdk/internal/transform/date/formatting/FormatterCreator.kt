/*
 * Declares how a DateTimeFormatter is produced from a format pattern and the SDK's own Locale
 * type.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

import com.itextpdf.dito.sdk.internal.Locale
import java.time.format.DateTimeFormatter

/**
 * Used to build java.time.format.DateTimeFormatter by pattern.
 */
internal interface FormatterCreator {
    fun createFormatter(format: String, locale: Locale): DateTimeFormatter
}
