/*
 * Sets one decimal separator on both the number and the currency sections, so the two stay
 * consistent; a null separator returns base itself.
 */
package com.itextpdf.dito.sdk.internal.transform

import com.itextpdf.dito.sdk.internal.Locale

internal class CustomDecimalSeparatorStrategy(private val decimalSeparator: String?) : LocaleCustomizationStrategy {

    override fun toCustom(base: Locale): Locale {
        return decimalSeparator?.let { decimal ->
            base.copy(
                number = base.number.copy(decimal = decimal),
                currency = base.currency.copy(decimal = decimal)
            )
        } ?: base
    }
}
