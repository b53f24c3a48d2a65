/*
 * Chains locale customization strategies, feeding each one the previous result in argument order;
 * with none, base comes back unchanged.
 */
package com.itextpdf.dito.sdk.internal.transform

import com.itextpdf.dito.sdk.internal.Locale

internal class CompositeLocaleCustomizationStrategy(private vararg val subStrategies: LocaleCustomizationStrategy) :
    LocaleCustomizationStrategy {
    override fun toCustom(base: Locale): Locale {
        var custom = base
        subStrategies.forEach { custom = it.toCustom(custom) }
        return custom
    }
}
