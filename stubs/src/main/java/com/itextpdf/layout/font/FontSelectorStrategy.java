// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.font;

import com.itextpdf.kernel.font.PdfFont;

/** Splits a text into runs by font; plain: the whole text is one run in the best matching font. */
public class FontSelectorStrategy {
    private final String text;
    private final PdfFont font;
    private boolean done;
    private PdfFont currentFont;

    public FontSelectorStrategy(String text, PdfFont font) {
        this.text = text;
        this.font = font;
    }

    /** The next run of text, or null at the end. */
    public String nextGlyphs() {
        if (done) {
            return null;
        }
        done = true;
        currentFont = font;
        return text;
    }

    public PdfFont getCurrentFont() {
        return currentFont;
    }

    public boolean endOfText() {
        return done;
    }
}
