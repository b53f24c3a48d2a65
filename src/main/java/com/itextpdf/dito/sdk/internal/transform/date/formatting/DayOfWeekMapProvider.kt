/*
 * Turns the per-locale weekday name lists, loaded from a JSON resource when the provider is
 * constructed, into maps from ISO day-of-week numbers to names.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

import com.itextpdf.dito.sdk.internal.CACHEABLE_STRING_TO_LIST_MAP_RESOURCE_LOADER
import com.itextpdf.dito.sdk.internal.Locale

internal class DayOfWeekMapProvider(private val path: String) : LookUpMapProvider {

    private val localeToValuesMap = initMap()

    /**
     * Throws for a locale name missing from the file; each list needs seven names, so a list [Sun,
     * Mon, ..., Sat] gives 1→Mon, 6→Sat and 7→Sun.
     */
    override fun provide(locale: Locale): Map<Long, String> {
        val weekDayNames = localeToValuesMap[locale.name]
            ?: throw IllegalArgumentException("Can not find ${locale.name} in provided map.")

        // Names are listed Sunday first, so ISO day 7 (Sunday) maps to index 0
        return (1..7).map { Pair(it.toLong(), weekDayNames[it % 7]) }.toMap()
    }

    private fun initMap(): Map<String, List<String>> {
        return CACHEABLE_STRING_TO_LIST_MAP_RESOURCE_LOADER.load(path)
    }
}
