/*
 * Contract for deriving a customized Locale from a given base Locale.
 */
package com.itextpdf.dito.sdk.internal.transform

import com.itextpdf.dito.sdk.internal.Locale

internal interface LocaleCustomizationStrategy {
    fun toCustom(base: Locale): Locale
}
