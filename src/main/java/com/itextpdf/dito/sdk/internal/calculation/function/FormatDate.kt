/*
 * Exposes formatDate as a DateFunction whose execute passes the date string, locale and transform
 * context to the given DateDisplayFormat and returns its text.
 */
package com.itextpdf.dito.sdk.internal.calculation.function

import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.calculation.DateFunction
import com.itextpdf.dito.sdk.internal.transform.DateDisplayFormat
import com.itextpdf.dito.sdk.internal.transform.TransformContext

internal object FormatDate : DateFunction("formatDate") {

    override fun execute(
        dateDisplayFormat: DateDisplayFormat,
        date: String,
        locale: Locale,
        context: TransformContext
    ): String {
        // Adds no logic of its own, so the output depends entirely on the display format.
        return dateDisplayFormat.format(date, locale, context)
    }

}
