/*
 * Replaces only the currency symbol, copying every other field from base; a null symbol returns
 * base itself.
 */
package com.itextpdf.dito.sdk.internal.transform

import com.itextpdf.dito.sdk.internal.Locale

internal class CustomCurrencySymbolStrategy(private val currencySymbol: String?) : LocaleCustomizationStrategy {
    override fun toCustom(base: Locale): Locale {
        return currencySymbol?.let { symbol ->
            base.copy(currency = base.currency.copy(symbol = symbol))
        } ?: base
    }
}
