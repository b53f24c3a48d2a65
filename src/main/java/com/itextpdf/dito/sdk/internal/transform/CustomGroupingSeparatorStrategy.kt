/*
 * Overrides the grouping separator for the number section only, leaving currency as in base; a
 * null separator returns base itself.
 */
package com.itextpdf.dito.sdk.internal.transform

import com.itextpdf.dito.sdk.internal.Locale

internal class CustomGroupingSeparatorStrategy(private val groupingSeparator: String?) : LocaleCustomizationStrategy {
    override fun toCustom(base: Locale): Locale {
        return groupingSeparator?.let { grouping ->
            base.copy(
                number = base.number.copy(grouping = grouping)
            )
        } ?: base
    }
}
