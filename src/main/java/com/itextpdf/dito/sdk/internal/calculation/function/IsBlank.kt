/*
 * Reports whether its single string argument is blank, meaning empty or made only of whitespace,
 * as Kotlin's isBlank defines it.
 */
package com.itextpdf.dito.sdk.internal.calculation.function

import com.itextpdf.dito.sdk.internal.calculation.Context
import com.itextpdf.dito.sdk.internal.function.AbstractFunction
import com.itextpdf.dito.sdk.internal.function.Arguments

internal object IsBlank : AbstractFunction<Context, Boolean>(
        name = "isBlank",
        listOf(BLANK_STRING)
) {

    override fun execute(arguments: Arguments): Boolean {
        // "  " gives true, while " a " gives false.
        return arguments[BLANK_STRING].isBlank()
    }

}
