/*
 * Defines the date function, which builds a DateDisplayFormat from a pattern, an optional time
 * zone and an optional locale. These are taken as ordered arguments in that sequence.
 */
package com.itextpdf.dito.sdk.internal.transform.function.constructor

import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.LocaleManager
import com.itextpdf.dito.sdk.internal.function.AbstractFunction
import com.itextpdf.dito.sdk.internal.function.Arguments
import com.itextpdf.dito.sdk.internal.transform.CustomLocaleStrategy
import com.itextpdf.dito.sdk.internal.transform.DateDisplayFormat
import com.itextpdf.dito.sdk.internal.transform.function.argument.PATTERN
import com.itextpdf.dito.sdk.internal.util.TimeZone

internal object Date : AbstractFunction<LocaleManager, DateDisplayFormat>(
        "date",
        listOf(
                PATTERN,
                TIME_ZONE,
                LOCALE
        )
) {
    override fun execute(arguments: Arguments): DateDisplayFormat {
        // The locale is wrapped in CustomLocaleStrategy even when it is null, so the format always
        // receives a strategy object. Only the pattern is cast to non-null and throws if null.
        return DateDisplayFormat(
                arguments.get(PATTERN) as String,
                arguments.get(TIME_ZONE) as TimeZone?,
                CustomLocaleStrategy(arguments.get(LOCALE) as Locale?))
    }
}
