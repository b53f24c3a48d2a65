/*
 * Accepts a locale only when its name is absent from the given list of unsupported names.
 */
package com.itextpdf.dito.sdk.internal.transform

import com.itextpdf.dito.sdk.internal.Locale

internal class UnsupportedLocaleValidator(private val unsupportedLocaleNames: List<String>) : LocaleValidator {

    override fun isValid(locale: Locale): Boolean {
        return !unsupportedLocaleNames.contains(locale.name)
    }
}
