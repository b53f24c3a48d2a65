/*
 * Strips every character other than word characters, spaces and hyphens from a font family name,
 * keeping a leading or trailing quote if the name had one.
 */
package com.itextpdf.dito.sdk.internal.html.fontfamily

internal object FontFamilyNameCorrector {
    private const val ALLOWED = "[^\\w -]+"

    fun processFontFamilyName(fontFamilyName: String): String {
        // first() and last() throw on an empty name.
        val start = fontFamilyName.first().quoteOrEmpty()
        val end = fontFamilyName.last().quoteOrEmpty()
        return "$start${fontFamilyName.trim('"', '\'').replace(ALLOWED.toRegex(), "")}$end"
    }

    private fun Char.quoteOrEmpty(): String {
        return if (this == '\'' || this == '"') this.toString() else ""
    }
}
