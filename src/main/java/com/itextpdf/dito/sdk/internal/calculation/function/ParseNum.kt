package com.itextpdf.dito.sdk.internal.calculation.function

import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.calculation.NumFunction
import com.itextpdf.dito.sdk.internal.transform.NumberDisplayFormat
import com.itextpdf.dito.sdk.internal.transform.TransformContext

/**
 * An engine function that transforms a string with a number into a string with the representation of this number.
 */
internal object ParseNum : NumFunction("parseNum") {
    /**
     * Unlike parseDate, the parsed result is converted with toString rather than cast, so any
     * returned type is accepted.
     */
    override fun execute(
        numberDisplayFormat: NumberDisplayFormat,
        num: String,
        locale: Locale,
        context: TransformContext,
    ): String =
        numberDisplayFormat.parse(num, locale, context).toString()
}
