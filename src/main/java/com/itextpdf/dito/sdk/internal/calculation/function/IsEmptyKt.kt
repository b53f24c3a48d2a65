/*
 * Declares the string argument IsEmpty reads. It has no default and is parsed through ParsingUtil.
 */
package com.itextpdf.dito.sdk.internal.calculation.function

import com.itextpdf.dito.sdk.internal.calculation.LeafNamedArgumentDescriptorImpl
import com.itextpdf.dito.sdk.internal.calculation.ParsingUtil

internal val EMPTY_STRING = LeafNamedArgumentDescriptorImpl("string", ParsingUtil::parseStringValue)
