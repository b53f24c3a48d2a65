/*
 * Contract for breaking a font-family value into individual family entries.
 */
package com.itextpdf.dito.sdk.internal.html.fontfamily

internal interface FontFamilySplitter {
    fun split(fontFamilyValue: String): List<String>
}
