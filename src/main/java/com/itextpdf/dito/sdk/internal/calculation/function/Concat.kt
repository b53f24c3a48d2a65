/*
 * Joins the string values of all variadic arguments into one string and places the named separator
 * argument between each neighbouring pair.
 */
package com.itextpdf.dito.sdk.internal.calculation.function

import com.itextpdf.dito.sdk.internal.calculation.Context
import com.itextpdf.dito.sdk.internal.function.AbstractFunction
import com.itextpdf.dito.sdk.internal.function.Arguments

internal object Concat : AbstractFunction<Context, String>(name = "concat", unorderedArgumentsDescriptor = setOf(SEPARATOR), varargsDescriptor = VARARG) {

    override fun execute(arguments: Arguments): String {
        // With values a and b and the separator "-" this yields "a-b". A single value comes back
        // without any separator.
        return arguments[VARARG].joinToString(arguments[SEPARATOR])
    }

}
