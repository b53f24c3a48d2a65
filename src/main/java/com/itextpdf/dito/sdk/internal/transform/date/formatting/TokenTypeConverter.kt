/*
 * Contract for classifying a raw format token string into its FormatTokenType.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

internal interface TokenTypeConverter {
    fun convert(rawToken: String): FormatTokenType
}
