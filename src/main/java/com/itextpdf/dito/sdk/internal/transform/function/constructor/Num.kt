/*
 * Builds a NumberDisplayFormat from a pattern plus a chain of locale customizations. execute reads
 * each argument once and wraps it in its own LocaleCustomizationStrategy. It then combines these
 * into a CompositeLocaleCustomizationStrategy, which the format receives along with the pattern.
 * The argument descriptors are imported from the argument package rather than declared beside the
 * function.
 */
package com.itextpdf.dito.sdk.internal.transform.function.constructor

import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.LocaleManager
import com.itextpdf.dito.sdk.internal.function.AbstractFunction
import com.itextpdf.dito.sdk.internal.function.Arguments
import com.itextpdf.dito.sdk.internal.transform.CompositeLocaleCustomizationStrategy
import com.itextpdf.dito.sdk.internal.transform.CustomCurrencySymbolStrategy
import com.itextpdf.dito.sdk.internal.transform.CustomDecimalSeparatorStrategy
import com.itextpdf.dito.sdk.internal.transform.CustomGroupingSeparatorStrategy
import com.itextpdf.dito.sdk.internal.transform.CustomLocaleStrategy
import com.itextpdf.dito.sdk.internal.transform.LocaleCustomizationStrategy
import com.itextpdf.dito.sdk.internal.transform.NumberDisplayFormat
import com.itextpdf.dito.sdk.internal.transform.function.argument.CURRENCY_SYMBOL
import com.itextpdf.dito.sdk.internal.transform.function.argument.DECIMAL_SEPARATOR
import com.itextpdf.dito.sdk.internal.transform.function.argument.GROUPING_SEPARATOR
import com.itextpdf.dito.sdk.internal.transform.function.argument.LOCALE
import com.itextpdf.dito.sdk.internal.transform.function.argument.PATTERN

/**
 * Number format: takes a pattern and a locale in order, plus optional currency symbol, grouping separator and
 * decimal separator arguments that customize the locale's symbols.
 */
internal object Num : AbstractFunction<LocaleManager, NumberDisplayFormat>(
        "num",
        listOf(PATTERN, LOCALE),
        setOf(
                CURRENCY_SYMBOL,
                GROUPING_SEPARATOR,
                DECIMAL_SEPARATOR
        )
)
{
    override fun execute(arguments: Arguments): NumberDisplayFormat = arguments.run {
        val pattern = get(PATTERN) as String

        // The strategies enter the composite in this order: locale first, then decimal separator,
        // grouping separator and currency symbol. Each one is built even when its value is null,
        // and what a null does is left to the strategy itself.
        val strategies = arrayOf<LocaleCustomizationStrategy>(
                CustomLocaleStrategy(get(LOCALE) as Locale?),
                CustomDecimalSeparatorStrategy(get(DECIMAL_SEPARATOR) as String?),
                CustomGroupingSeparatorStrategy(get(GROUPING_SEPARATOR) as String?),
                CustomCurrencySymbolStrategy(get(CURRENCY_SYMBOL) as String?)
        )
        // The spread operator passes the array as the composite's varargs.
        NumberDisplayFormat(pattern, CompositeLocaleCustomizationStrategy(*strategies))
    }

}
