/*
 * Returns the variadic arguments with null entries removed. It relies on VARARGS to turn arguments
 * that carry no value into null first.
 */
package com.itextpdf.dito.sdk.internal.calculation.function

import com.itextpdf.dito.sdk.internal.calculation.Context
import com.itextpdf.dito.sdk.internal.function.AbstractFunction
import com.itextpdf.dito.sdk.internal.function.Arguments

internal object FilterNotNull : AbstractFunction<Context, List<Any>>(
    name = "filterNotNull",
    varargsDescriptor = VARARGS,
) {

    override fun execute(arguments: Arguments): List<Any> {
        // Keeps the remaining arguments in their original order.
        return arguments[VARARGS].filterNotNull()
    }

}
