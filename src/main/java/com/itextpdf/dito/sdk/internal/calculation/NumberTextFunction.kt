/*
 * Base for functions that turn a VALUE string into text for a LOCALE: blank input returns an empty
 * string without calling the subclass, and a blank result from the subclass raises
 * IllegalStateException.
 */
package com.itextpdf.dito.sdk.internal.calculation

import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.function.AbstractFunction
import com.itextpdf.dito.sdk.internal.function.Arguments

internal abstract class NumberTextFunction(name: String) :
    AbstractFunction<Context, String>(name, listOf(VALUE, LOCALE)) {

    override fun execute(arguments: Arguments): String {
        val num: String = arguments.get(VALUE)
        val locale: Locale = arguments.get(LOCALE)
        if (num.isBlank()) {
            return ""
        }
        val result = execute(num, locale)
        if (result.isBlank()) {
            throw IllegalStateException()
        }
        return result
    }

    abstract fun execute(value: String, locale: Locale): String
}
