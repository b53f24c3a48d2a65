/*
 * Exposes formatNum as a NumFunction whose execute passes the number string, locale and transform
 * context to the given NumberDisplayFormat and returns its text.
 */
package com.itextpdf.dito.sdk.internal.calculation.function

import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.calculation.NumFunction
import com.itextpdf.dito.sdk.internal.transform.NumberDisplayFormat
import com.itextpdf.dito.sdk.internal.transform.TransformContext

internal object FormatNum : NumFunction("formatNum") {

    override fun execute(
        numberDisplayFormat: NumberDisplayFormat,
        num: String,
        locale: Locale,
        context: TransformContext
    ): String {
        // Adds no logic of its own, so the output depends entirely on the display format.
        return numberDisplayFormat.format(num, locale, context)
    }
}
