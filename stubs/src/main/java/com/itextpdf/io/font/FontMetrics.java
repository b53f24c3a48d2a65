// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.io.font;

/** Vertical metrics of a font, in 1/1000 of the font size. */
public class FontMetrics {
    private final int typoAscender;
    private final int typoDescender;

    public FontMetrics(int typoAscender, int typoDescender) {
        this.typoAscender = typoAscender;
        this.typoDescender = typoDescender;
    }

    public int getTypoAscender() {
        return typoAscender;
    }

    /** Negative below the baseline. */
    public int getTypoDescender() {
        return typoDescender;
    }
}
