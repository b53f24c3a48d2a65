// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.font;

import com.itextpdf.kernel.font.PdfFont;

import java.util.List;

/**
 * Splits a text into runs by font: each character goes to the first font (in the selector's
 * order) that has a glyph for it; spaces stay with the run they are in.
 */
public class FontSelectorStrategy {
    private final String text;
    private final List<FontInfo> fonts;
    private final FontProvider provider;
    private int position;
    private PdfFont currentFont;

    public FontSelectorStrategy(String text, List<FontInfo> fonts, FontProvider provider) {
        this.text = text == null ? "" : text;
        this.fonts = fonts;
        this.provider = provider;
    }

    /** The next run of text, or null at the end. */
    public String nextGlyphs() {
        if (fonts.isEmpty() || (position >= text.length() && position > 0)) {
            return null;
        }
        int start = position;
        PdfFont runFont = null;
        while (position < text.length()) {
            int codePoint = text.codePointAt(position);
            if (!Character.isWhitespace(codePoint)) {
                PdfFont font = fontFor(codePoint);
                if (runFont == null) {
                    runFont = font;
                } else if (font != runFont) {
                    break;
                }
            }
            position += Character.charCount(codePoint);
        }
        currentFont = runFont != null ? runFont : provider.getPdfFont(fonts.get(0));
        if (start == position) {
            position = Math.max(position, 1);
        }
        return text.substring(start, Math.min(position, text.length()));
    }

    private PdfFont fontFor(int codePoint) {
        for (FontInfo info : fonts) {
            PdfFont font = provider.getPdfFont(info);
            if (font.containsGlyph(codePoint)) {
                return font;
            }
        }
        return provider.getPdfFont(fonts.get(0));
    }

    public PdfFont getCurrentFont() {
        return currentFont;
    }
}
