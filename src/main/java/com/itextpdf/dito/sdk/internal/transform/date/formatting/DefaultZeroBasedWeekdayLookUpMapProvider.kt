/*
 * Supplies a per-locale lookup table of weekday ordinals keyed 1 to 7. Each entry is spelled out
 * with ICU's rule-based ordinal format.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

import com.ibm.icu.text.RuleBasedNumberFormat
import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.util.toJavaLocale

internal class DefaultZeroBasedWeekdayLookUpMapProvider : LookUpMapProvider {
    /**
     * Because of it % 7, keys 1..6 get the ordinals of 1..6, and key 7 gets the ordinal of 0.
     */
    override fun provide(locale: Locale): Map<Long, String> =
        (1..7).map { it.toLong() to getFormatted(it % 7, locale) }.toMap()

    /**
     * A new formatter is built for every number, so each provide call creates seven of them.
     */
    private fun getFormatted(number: Int, locale: Locale): String =
        RuleBasedNumberFormat(locale.toJavaLocale(), RuleBasedNumberFormat.ORDINAL).format(number)
}
