/*
 * Defines the argument descriptors Concat reads: a named separator with a default, and a variadic
 * list. Both are parsed through ParsingUtil as string values.
 */
package com.itextpdf.dito.sdk.internal.calculation.function

import com.itextpdf.dito.sdk.internal.calculation.LeafNamedArgumentDescriptorImpl
import com.itextpdf.dito.sdk.internal.calculation.LeafVarargsDescriptorImpl
import com.itextpdf.dito.sdk.internal.calculation.ParsingUtil

/**
 * Has a default, so a concat call may leave out the separator.
 */
internal val SEPARATOR = LeafNamedArgumentDescriptorImpl(
    name = "separator",
    default = "",
    ParsingUtil::parseStringValue)

internal val VARARG = LeafVarargsDescriptorImpl(ParsingUtil::parseStringValue, 0)
