/*
 * Guards another format token with a locale check: the validator runs first, and only accepted
 * locales reach the delegate's formatter.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.exception.UnsupportedLocaleException
import com.itextpdf.dito.sdk.internal.transform.LocaleValidator
import java.time.format.DateTimeFormatter

internal class LocaleValidatedFormatToken(
    private val validator: LocaleValidator,
    private val delegate: FormatToken
) : FormatToken {
    override fun getFormatter(locale: Locale): DateTimeFormatter {
        // A rejected locale fails here, so the delegate never sees it.
        if (!validator.isValid(locale)) {
            throw UnsupportedLocaleException("Locale ${locale.name} is not supported")
        }
        return delegate.getFormatter(locale)
    }
}
