/*
 * Contract for deciding whether a Locale is acceptable.
 */
package com.itextpdf.dito.sdk.internal.transform

import com.itextpdf.dito.sdk.internal.Locale

internal interface LocaleValidator {
    fun isValid(locale: Locale) : Boolean
}
