package com.itextpdf.dito.sdk.internal.transform.date.formatting

import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.StringToListMapResourceLoader

/**
 * Used for loading maps with months.
 * @param path to JSON file with container, which contain maps ("Locale to map" or "Locale to collection").
 */
internal class MonthOfYearMapProvider(
    private val path: String
) : LookUpMapProvider {
    /**
     * Read once, at construction. A bad path fails when the provider is created, not on first use.
     */
    private val localeToValuesMap = initMap()

    /**
     * Position 0 maps to 1 to match MONTH_OF_YEAR: a list starting "Jan" yields 1 -> "Jan".
     * Unknown locales throw IllegalArgumentException.
     */
    override fun provide(locale: Locale): Map<Long, String> = localeToValuesMap[locale.name]
        ?.mapIndexed { index, value -> index + 1L to value }?.toMap()
        ?: throw IllegalArgumentException("Can not find ${locale.name} in provided map.")

    private fun initMap(): Map<String, List<String>> =
        StringToListMapResourceLoader().load(path)
}
