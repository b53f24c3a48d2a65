package com.itextpdf.dito.sdk.internal.calculation.function

import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.calculation.NumberTextFunction
import com.itextpdf.dito.sdk.internal.calculation.getSorosLangCode
import com.itextpdf.dito.sdk.internal.embedded.org.numbertext.Numbertext

/**
 * An engine function that translates a money amount to its textual representation in the currency of the locale.
 */
internal object MoneyToText : NumberTextFunction("moneyToText") {
    /**
     * Locale names are matched exactly, and these are rejected before any text is built. All other
     * names map to a Soros language code.
     */
    private val unsupportedLocales = setOf("es_pa", "es_sv", "ms_my", "zh_tw")

    override fun execute(value: String, locale: Locale): String {
        if (locale.name in unsupportedLocales) {
            throw IllegalArgumentException()
        }
        // The amount is spelled out in the locale's own currency, given by its ISO name.
        return Numbertext.moneytext(value, locale.currency.isoname, getSorosLangCode(locale.name))
    }
}
