/*
 * Chooses between two format tokens, depending on whether the validator accepts the locale.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.transform.LocaleValidator
import java.time.format.DateTimeFormatter

/**
 * Uses a separate delegate token for locales the validator rejects.
 */
internal class InvalidLocaleDelegatedFormatToken(
    private val commonDelegate: FormatToken,
    private val validator: LocaleValidator,
    private val invalidLocaleDelegate: FormatToken
) : FormatToken {

    /**
     * The validator is consulted again on every call, and the same locale is passed to whichever
     * delegate is picked.
     */
    override fun getFormatter(locale: Locale): DateTimeFormatter =
        if (validator.isValid(locale)) commonDelegate.getFormatter(locale) else invalidLocaleDelegate.getFormatter(
            locale
        )
}
