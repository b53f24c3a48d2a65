/*
 * Swaps in the given preset locale whole, or passes base through when none is given.
 */
package com.itextpdf.dito.sdk.internal.transform

import com.itextpdf.dito.sdk.internal.Locale

internal class CustomLocaleStrategy(private val locale: Locale?) : LocaleCustomizationStrategy {
    override fun toCustom(base: Locale): Locale = locale ?: base
}
