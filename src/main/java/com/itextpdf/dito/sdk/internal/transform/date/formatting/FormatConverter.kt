/*
 * Contract for splitting a whole format string into the ordered list of tokens that make up a
 * formatter.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

internal interface FormatConverter {
    fun convert(format: String): List<FormatToken>
}
