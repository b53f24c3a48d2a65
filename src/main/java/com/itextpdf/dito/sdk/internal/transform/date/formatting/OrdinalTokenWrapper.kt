/*
 * Wraps any token so that locales listed in unsupportedOrdinalLocales.json are rejected before the
 * wrapped token builds its formatter.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.transform.PathUnsupportedLocaleValidator
import java.time.format.DateTimeFormatter

internal class OrdinalTokenWrapper(
    private val delegate: FormatToken
) : FormatToken {
    /**
     * Created once per wrapper, so every call reuses the same validator.
     */
    private val localeValidatedToken = LocaleValidatedFormatToken(
        PathUnsupportedLocaleValidator("transform/locale/unsupported/unsupportedOrdinalLocales.json"),
        delegate
    )

    override fun getFormatter(locale: Locale): DateTimeFormatter {
        return localeValidatedToken.getFormatter(locale)
    }
}
