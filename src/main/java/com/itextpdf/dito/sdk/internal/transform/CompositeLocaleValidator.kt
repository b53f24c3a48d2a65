/*
 * Accepts a locale only when every validator does, stopping at the first rejection; an empty set
 * accepts all.
 */
package com.itextpdf.dito.sdk.internal.transform

import com.itextpdf.dito.sdk.internal.Locale

internal class CompositeLocaleValidator(private vararg val validators: LocaleValidator) : LocaleValidator {

    override fun isValid(locale: Locale): Boolean {
        return validators.all { it.isValid(locale) }
    }
}
