/*
 * Delimiters marking literal text inside a format string, used as the default pair by
 * EscapedTextFormatTokenMapper.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

internal const val START_ESCAPE_SEQUENCE = "["

internal const val END_ESCAPE_SEQUENCE = "]"
