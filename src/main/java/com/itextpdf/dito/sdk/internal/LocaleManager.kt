/*
 * Resolves locale names by checking registered custom locales by exact name, then global locales
 * by normalized name. getLocale falls back to GLOBAL_DEFAULT_LOCALE when neither matches or the
 * name is null.
 */
package com.itextpdf.dito.sdk.internal

class LocaleManager {

    private val customLocales = mutableMapOf<String, Locale>()

    fun getLocale(localeName: String?) = getLocaleOrNull(localeName) ?: GLOBAL_DEFAULT_LOCALE

    fun getLocaleOrNull(localeName: String?) =
        if (localeName != null) {
            customLocales[localeName] ?: GLOBAL_LOCALES[normalizeLocaleName(localeName)]
        } else {
            null
        }

    fun registerLocale(localeName: String, locale: Locale) {
        customLocales[localeName] = locale
    }

    /**
     * For example, "EN-US" becomes "en_us"; custom names are never normalized.
     */
    private fun normalizeLocaleName(name: String) = name.lowercase().replace('-', '_')
}
