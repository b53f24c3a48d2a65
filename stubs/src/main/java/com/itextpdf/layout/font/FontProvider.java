// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.font;

import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.font.PdfFontFactory;

import java.io.IOException;
import java.io.UncheckedIOException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Holds a font set and gives the PDF font that best matches families, weight and style. */
public class FontProvider {
    private final FontSet fontSet;
    private final Map<FontInfo, PdfFont> pdfFonts = new HashMap<>();
    protected final String defaultFontFamily;

    public FontProvider() {
        this(new FontSet(), "Helvetica");
    }

    public FontProvider(String defaultFontFamily) {
        this(new FontSet(), defaultFontFamily);
    }

    public FontProvider(FontSet fontSet, String defaultFontFamily) {
        this.fontSet = fontSet;
        this.defaultFontFamily = defaultFontFamily;
    }

    public boolean addFont(byte[] fontData) {
        return fontSet.addFont(fontData);
    }

    public FontSet getFontSet() {
        return fontSet;
    }

    public String getDefaultFontFamily() {
        return defaultFontFamily;
    }

    public FontSelectorStrategy getStrategy(String text, List<String> fontFamilies, FontCharacteristics fc,
            FontSet additionalFonts) {
        List<FontInfo> fonts = new ArrayList<>(fontSet.getFonts());
        if (additionalFonts != null) {
            fonts.addAll(additionalFonts.getFonts());
        }
        FontSelector selector = createFontSelector(fonts, fontFamilies, fc == null ? new FontCharacteristics() : fc);
        List<FontInfo> ordered = new ArrayList<>();
        for (FontInfo info : selector.getFonts()) {
            ordered.add(info);
        }
        return new FontSelectorStrategy(text, ordered, this);
    }

    public FontSelectorStrategy getStrategy(String text, List<String> fontFamilies, FontCharacteristics fc) {
        return getStrategy(text, fontFamilies, fc, null);
    }

    protected FontSelector createFontSelector(Collection<FontInfo> fonts, List<String> fontFamilies,
            FontCharacteristics fc) {
        List<String> families = new ArrayList<>(fontFamilies);
        families.add(defaultFontFamily);
        return new FontSelector(fonts, families, fc);
    }

    public PdfFont getPdfFont(FontInfo fontInfo) {
        return pdfFonts.computeIfAbsent(fontInfo, info -> {
            try {
                return PdfFontFactory.createFont(info.getFontData());
            } catch (IOException e) {
                // An IOException here comes out as UncheckedIOException, whereas iText wraps it in
                // its PdfException.
                throw new UncheckedIOException(e);
            }
        });
    }
}
