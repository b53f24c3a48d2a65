/*
 * A locale strategy that returns the base locale unchanged; DateDisplayFormat uses it when no
 * strategy is given.
 */
package com.itextpdf.dito.sdk.internal.transform

import com.itextpdf.dito.sdk.internal.Locale

internal class IdentityLocaleCustomizationStrategy : LocaleCustomizationStrategy {
    override fun toCustom(base: Locale): Locale = base
}
