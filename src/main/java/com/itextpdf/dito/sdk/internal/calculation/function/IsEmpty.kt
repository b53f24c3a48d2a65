/*
 * Reports whether its single string argument has zero length, using Kotlin's isEmpty.
 */
package com.itextpdf.dito.sdk.internal.calculation.function

import com.itextpdf.dito.sdk.internal.calculation.Context
import com.itextpdf.dito.sdk.internal.function.AbstractFunction
import com.itextpdf.dito.sdk.internal.function.Arguments

internal object IsEmpty : AbstractFunction<Context, Boolean>(
        name = "isEmpty",
        listOf(EMPTY_STRING)
) {

    override fun execute(arguments: Arguments): Boolean {
        // Unlike IsBlank, "  " gives false here; only a zero-length string yields true.
        return arguments[EMPTY_STRING].isEmpty()
    }

}
