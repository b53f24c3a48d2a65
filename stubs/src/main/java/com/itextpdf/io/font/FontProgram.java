// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.io.font;

/** A font program's metrics. */
public class FontProgram {
    private final FontMetrics fontMetrics;

    public FontProgram(FontMetrics fontMetrics) {
        this.fontMetrics = fontMetrics;
    }

    public FontMetrics getFontMetrics() {
        return fontMetrics;
    }
}
