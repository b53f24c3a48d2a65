/*
 * On each request, generates ordinal words for each number in an inclusive range using ICU
 * rule-based ordinal formatting for the locale.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

import com.ibm.icu.text.RuleBasedNumberFormat
import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.util.toJavaLocale

/**
 * Provides maps of ordinal numbers for the range from [begin] to [end].
 */
internal class RangeBasedOrdinalNumberMapProvider(
    private val begin: Long,
    private val end: Long
) : LookUpMapProvider {

    override fun provide(locale: Locale): Map<Long, String> =
        (begin..end).map { it to getFormatted(it, locale) }.toMap()

    private fun getFormatted(number: Long, locale: Locale): String {
        return RuleBasedNumberFormat(locale.toJavaLocale(), RuleBasedNumberFormat.ORDINAL).format(number)
    }
}
