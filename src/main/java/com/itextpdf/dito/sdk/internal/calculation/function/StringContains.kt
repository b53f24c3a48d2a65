/*
 * Checks whether one string contains another: both arguments are resolved to strings through
 * ParsingUtil, an optional ignoreCase flag defaults to false, and execute delegates to Kotlin's
 * String.contains.
 */
package com.itextpdf.dito.sdk.internal.calculation.function

import com.itextpdf.dito.sdk.internal.calculation.Context
import com.itextpdf.dito.sdk.internal.calculation.LeafNamedArgumentDescriptorImpl
import com.itextpdf.dito.sdk.internal.calculation.ParsingUtil
import com.itextpdf.dito.sdk.internal.function.AbstractFunction
import com.itextpdf.dito.sdk.internal.function.Arguments

/**
 * Tells if the `substring` is contained within the `string`.
 */
internal object StringContains : AbstractFunction<Context, Boolean>(
    "stringContains",
    listOf(STRING, SUBSTRING),
    setOf(IGNORE_CASE),
) {

    /**
     * With ignoreCase false the match is case-sensitive; an empty substring always yields true, as
     * String.contains does.
     */
    override fun execute(arguments: Arguments): Boolean =
        arguments.get(STRING).contains(arguments.get(SUBSTRING), arguments.get(IGNORE_CASE))
}

private val STRING = LeafNamedArgumentDescriptorImpl("string") { value: Any, context: Context ->
    ParsingUtil.parseStringValue(value, context)
}

private val SUBSTRING = LeafNamedArgumentDescriptorImpl("substring") { value: Any, context: Context ->
    ParsingUtil.parseStringValue(value, context)
}

/**
 * The false passed here serves as the default when the caller omits ignoreCase; a given value goes
 * through strictParseBooleanValue.
 */
private val IGNORE_CASE = LeafNamedArgumentDescriptorImpl("ignoreCase", false) { value: Any, context: Context ->
    ParsingUtil.strictParseBooleanValue(value, context)
}
