package com.itextpdf.dito.sdk.internal.transform.date.formatting

import com.itextpdf.dito.sdk.internal.CACHEABLE_STRING_TO_LIST_MAP_RESOURCE_LOADER
import com.itextpdf.dito.sdk.internal.Locale

/**
 * Used for loading maps from resources.
 * @param begin first number to load
 * @param end last number to load
 * @param path to files with container, which contain needed maps ("Locale to map" or "Locale to collection").
 */
internal class JsonFileRangeBasedOrdinalNumberMapProvider(
    private val begin: Long,
    private val end: Long,
    private val path: String
) : LookUpMapProvider {
    /**
     * Loaded once, at construction. Each locale's list is cut to positions begin..end inclusive,
     * so a list shorter than end + 1 fails here.
     */
    private val localeToValuesMap = initMap()

    /**
     * List position 0 is keyed as begin: with begin = 1, the first kept entry prints for 1.
     * Unknown locale names throw IllegalArgumentException.
     */
    override fun provide(locale: Locale): Map<Long, String> = localeToValuesMap[locale.name]
        ?.mapIndexed { index, value -> index + begin to value }?.toMap()
        ?: throw IllegalArgumentException("Can not find ${locale.name} in provided map.")

    private fun initMap(): Map<String, List<String>> =
        CACHEABLE_STRING_TO_LIST_MAP_RESOURCE_LOADER.load(path)
            .map { (key, value) ->
                key to value.subList(begin.toInt(), end.toInt() + 1)
            }
            .toMap()
}
