package com.itextpdf.dito.sdk.internal.calculation.function

import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.calculation.DateFunction
import com.itextpdf.dito.sdk.internal.transform.DateDisplayFormat
import com.itextpdf.dito.sdk.internal.transform.TransformContext

/**
 * An engine function that transforms a string with a date into a string with the representation of this date.
 */
internal object ParseDate : DateFunction("parseDate") {
    /**
     * The cast requires the display format's parse to return a String here. Any other result type
     * throws ClassCastException instead of being converted.
     */
    override fun execute(
        dateDisplayFormat: DateDisplayFormat,
        date: String,
        locale: Locale,
        context: TransformContext,
    ): String = dateDisplayFormat.parse(date, locale, context) as String
}
