/*
 * Formats a number argument by building a NumberDisplayFormat from a pattern and a chain of locale
 * customizations, then handing that format to a subclass. The public execute reads the NUM,
 * PATTERN and LOCALE arguments plus the optional currency symbol, grouping separator and decimal
 * separator arguments. It wraps them into the format and delegates to the abstract four-parameter
 * execute. Subclasses implement only that method and receive the finished format with the raw
 * number text.
 */
package com.itextpdf.dito.sdk.internal.calculation

import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.function.AbstractFunction
import com.itextpdf.dito.sdk.internal.function.Arguments
import com.itextpdf.dito.sdk.internal.transform.CompositeLocaleCustomizationStrategy
import com.itextpdf.dito.sdk.internal.transform.CustomCurrencySymbolStrategy
import com.itextpdf.dito.sdk.internal.transform.CustomDecimalSeparatorStrategy
import com.itextpdf.dito.sdk.internal.transform.CustomGroupingSeparatorStrategy
import com.itextpdf.dito.sdk.internal.transform.CustomLocaleStrategy
import com.itextpdf.dito.sdk.internal.transform.LocaleCustomizationStrategy
import com.itextpdf.dito.sdk.internal.transform.NumberDisplayFormat
import com.itextpdf.dito.sdk.internal.transform.TransformContext
import com.itextpdf.dito.sdk.internal.transform.DUMMY_TRANSFORM_CONTEXT
import com.itextpdf.dito.sdk.internal.transform.function.argument.CURRENCY_SYMBOL
import com.itextpdf.dito.sdk.internal.transform.function.argument.GROUPING_SEPARATOR
import com.itextpdf.dito.sdk.internal.transform.function.argument.DECIMAL_SEPARATOR

/**
 * The three required arguments go to the base class as an ordered list, and the three separator
 * and symbol arguments go to it as a separate set.
 */
internal abstract class NumFunction(name: String) : AbstractFunction<Context, String>(
    name,
    listOf(NUM, PATTERN, LOCALE),
    setOf(CURRENCY_SYMBOL, GROUPING_SEPARATOR, DECIMAL_SEPARATOR)
) {

    override fun execute(arguments: Arguments): String {
        val locale = arguments.get(LOCALE)
        val pattern = arguments.get(PATTERN)
        // The locale strategy comes first in the composite, followed by the decimal, grouping and
        // currency strategies, each built from its matching argument; the spread operator passes
        // the array as varargs.
        val numberDisplayFormat = NumberDisplayFormat(
            pattern,
            CompositeLocaleCustomizationStrategy(
                *arrayOf<LocaleCustomizationStrategy>(
                    CustomLocaleStrategy(locale),
                    CustomDecimalSeparatorStrategy(arguments.get(DECIMAL_SEPARATOR)),
                    CustomGroupingSeparatorStrategy(arguments.get(GROUPING_SEPARATOR)),
                    CustomCurrencySymbolStrategy(arguments.get(CURRENCY_SYMBOL))
                )
            ),
        )
        // The locale goes both into the format and directly to the subclass, and
        // DUMMY_TRANSFORM_CONTEXT is passed as the context on every call made from here.
        return execute(numberDisplayFormat, arguments.get(NUM), locale, DUMMY_TRANSFORM_CONTEXT)
    }

    /**
     * num arrives as the unparsed string argument, so parsing it is the implementation's job.
     */
    abstract fun execute(
        numberDisplayFormat: NumberDisplayFormat,
        num: String,
        locale: Locale,
        context: TransformContext
    ): String
}
