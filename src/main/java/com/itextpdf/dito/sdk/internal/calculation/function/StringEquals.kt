/*
 * Compares two strings for equality: FIRST and SECOND are resolved to strings through ParsingUtil,
 * the optional ignoreCase flag defaults to false, and execute delegates to Kotlin's String.equals.
 */
package com.itextpdf.dito.sdk.internal.calculation.function

import com.itextpdf.dito.sdk.internal.calculation.Context
import com.itextpdf.dito.sdk.internal.calculation.LeafNamedArgumentDescriptorImpl
import com.itextpdf.dito.sdk.internal.calculation.ParsingUtil
import com.itextpdf.dito.sdk.internal.function.AbstractFunction
import com.itextpdf.dito.sdk.internal.function.Arguments

/**
 * Tells if the `first` string is equal to the `second` string.
 */
internal object StringEquals : AbstractFunction<Context, Boolean>(
    "stringEquals",
    listOf(FIRST, SECOND),
    setOf(IGNORE_CASE),
) {

    /**
     * With ignoreCase true, "ABC" and "abc" are equal; with false they differ.
     */
    override fun execute(arguments: Arguments): Boolean =
        arguments.get(FIRST).equals(arguments.get(SECOND), arguments.get(IGNORE_CASE))

}

private val FIRST = LeafNamedArgumentDescriptorImpl("first") { value: Any, context: Context ->
    ParsingUtil.parseStringValue(value, context)
}

private val SECOND = LeafNamedArgumentDescriptorImpl("second") { value: Any, context: Context ->
    ParsingUtil.parseStringValue(value, context)
}

/**
 * Private top-level values are file-scoped, so this is separate from IGNORE_CASE in
 * StringContains.kt; changing one leaves the other as it is.
 */
private val IGNORE_CASE = LeafNamedArgumentDescriptorImpl("ignoreCase", false) { value: Any, context: Context ->
    ParsingUtil.strictParseBooleanValue(value, context)
}
