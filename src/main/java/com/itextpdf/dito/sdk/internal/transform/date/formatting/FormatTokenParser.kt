/*
 * Splits a date format string into a list of token strings.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

internal interface FormatTokenParser {
    fun parse(format: String): List<String>
}
