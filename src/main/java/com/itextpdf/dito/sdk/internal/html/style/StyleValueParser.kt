/*
 * Contract turning a CSS style string into ordered property-to-value pairs.
 */
package com.itextpdf.dito.sdk.internal.html.style

internal interface StyleValueParser {
    fun parse(styleValue: String): LinkedHashMap<String, String>
}
