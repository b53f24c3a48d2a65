// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.typography.util;

/** Sits beside the shipped fonts under /com/itextpdf/typography/font/. */
public final class TypographyShippedFontsUtil {
    private TypographyShippedFontsUtil() {
    }
}
