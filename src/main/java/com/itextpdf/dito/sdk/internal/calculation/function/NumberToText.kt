/*
 * Spells out a numeric string in words through the embedded Numbertext library.
 */
package com.itextpdf.dito.sdk.internal.calculation.function

import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.calculation.NumberTextFunction
import com.itextpdf.dito.sdk.internal.calculation.getSorosLangCode
import com.itextpdf.dito.sdk.internal.embedded.org.numbertext.Numbertext

/**
 * An engine function that translates a number to its textual representation.
 */
internal object NumberToText : NumberTextFunction("numberToText") {
    override fun execute(value: String, locale: Locale): String {
        // getSorosLangCode maps the locale name to the language code Numbertext expects; unlike
        // moneyToText, no locale is rejected here.
        return Numbertext.numbertext(value, getSorosLangCode(locale.name))
    }
}
