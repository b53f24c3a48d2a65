/*
 * Validates locales against a string list loaded from a resource path at construction, delegating
 * each check to UnsupportedLocaleValidator. Load errors surface from the constructor.
 */
package com.itextpdf.dito.sdk.internal.transform

import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.StringListResourceLoader

internal class PathUnsupportedLocaleValidator(pathToJson: String) : LocaleValidator {

    private val delegate = UnsupportedLocaleValidator(StringListResourceLoader().load(pathToJson))

    override fun isValid(locale: Locale) =
        delegate.isValid(locale)
}
