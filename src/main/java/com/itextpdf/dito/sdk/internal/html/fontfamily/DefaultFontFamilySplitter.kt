/*
 * Splits a font-family value at each comma, leaving whitespace and empty pieces intact.
 */
package com.itextpdf.dito.sdk.internal.html.fontfamily

internal class DefaultFontFamilySplitter : FontFamilySplitter {
    override fun split(fontFamilyValue: String): List<String> {
        return fontFamilyValue.split(",")
    }
}
