/*
 * Builds a formatted date string from four declared parameters: the date, a pattern, a time zone
 * and a locale. The generic execute reads them and turns pattern, time zone and locale into a
 * DateDisplayFormat. It then hands that format, the raw date and the locale to the abstract
 * overload, which subclasses implement.
 */
package com.itextpdf.dito.sdk.internal.calculation

import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.function.AbstractFunction
import com.itextpdf.dito.sdk.internal.function.Arguments
import com.itextpdf.dito.sdk.internal.transform.CustomLocaleStrategy
import com.itextpdf.dito.sdk.internal.transform.DUMMY_TRANSFORM_CONTEXT
import com.itextpdf.dito.sdk.internal.transform.DateDisplayFormat
import com.itextpdf.dito.sdk.internal.transform.TransformContext

/**
 * Represents a builtin function that requires date_format argument.
 */
internal abstract class DateFunction(name: String) :
    AbstractFunction<Context, String>(
        name,
        listOf(DATE, PATTERN, TIME_ZONE, LOCALE)
    ) {
    override fun execute(arguments: Arguments): String {
        // The locale is read once and used twice: it feeds the CustomLocaleStrategy and is also
        // passed on to the subclass.
        val locale = arguments.get(LOCALE)
        val dateDisplayFormat = DateDisplayFormat(
            arguments.get(PATTERN),
            arguments.get(TIME_ZONE), CustomLocaleStrategy(locale)
        )
        // DUMMY_TRANSFORM_CONTEXT goes in as the transform context.
        return execute(
            dateDisplayFormat,
            arguments.get(DATE),
            locale,
            DUMMY_TRANSFORM_CONTEXT
        )
    }

    /**
     * Subclasses turn the raw date string into the function's result using the prepared format.
     */
    abstract fun execute(
        dateDisplayFormat: DateDisplayFormat,
        date: String,
        locale: Locale,
        context: TransformContext
    ): String
}
