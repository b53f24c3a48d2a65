// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.io.font.otf;

/** A run of text laid out with one font; holds the text (shaping is left to PDFBox when drawn). */
public class GlyphLine {
    private final String text;

    public GlyphLine(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
