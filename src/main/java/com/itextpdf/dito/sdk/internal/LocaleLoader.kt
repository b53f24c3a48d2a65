/*
 * Reads a JSON array of locales from a named resource, indexes them by name and picks the default
 * by id. Construction throws if the resource is missing, does not decode, or lacks the default id.
 */
package com.itextpdf.dito.sdk.internal

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

internal class LocaleLoader(path: String, defaultLocaleId: String) {

    val all: Map<String, Locale>

    val default: Locale

    init {
        val locales = Json.decodeFromString(
            SERIALIZER,
            StringResourceLoader.getResource(path)
                ?: throw IllegalArgumentException(
                    UNABLE_TO_FIND_LOCALES_RESOURCE
                )
        )

        // Duplicate names keep the last entry, since put overwrites an earlier one.
        all = buildMap {
            locales.forEach { locale ->
                put(locale.name, locale)
            }
        }

        default = all[defaultLocaleId]
            ?: throw IllegalArgumentException(UNABLE_TO_FIND_DEFAULT_LOCALE)
    }

    companion object {
        private val SERIALIZER = ListSerializer(Locale.serializer())
    }
}
