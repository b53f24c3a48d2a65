// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.font;

import com.itextpdf.io.font.FontMetrics;
import com.itextpdf.io.font.FontProgram;
import com.itextpdf.io.font.FontProgramDescriptorFactory;
import com.itextpdf.kernel.exceptions.PdfException;
import com.itextpdf.kernel.pdf.PdfDocument;
import org.apache.fontbox.ttf.CmapLookup;
import org.apache.fontbox.ttf.OS2WindowsMetricsTable;
import org.apache.fontbox.ttf.TrueTypeFont;
import org.apache.pdfbox.io.RandomAccessReadBuffer;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A TrueType font. Widths come from the font program; {@link #getPDFont(PdfDocument)} gives the
 * PDFBox font (a subset-embedded Type 0 font) for one document.
 */
public class PdfFont {
    private final byte[] fontData;
    private final TrueTypeFont trueTypeFont;
    private final CmapLookup cmap;
    private final float unitsPerEm;
    private final FontProgram fontProgram;
    private final Map<PDDocument, PDFont> documentFonts = new WeakHashMap<>();

    PdfFont(byte[] fontData) throws IOException {
        this.fontData = fontData;
        this.trueTypeFont = FontProgramDescriptorFactory.parseTrueType(fontData);
        this.cmap = trueTypeFont.getUnicodeCmapLookup(false);
        this.unitsPerEm = trueTypeFont.getUnitsPerEm();
        OS2WindowsMetricsTable os2 = trueTypeFont.getOS2Windows();
        int ascender = os2 != null ? os2.getTypoAscender() : trueTypeFont.getHorizontalHeader().getAscender();
        int descender = os2 != null ? os2.getTypoDescender() : trueTypeFont.getHorizontalHeader().getDescender();
        this.fontProgram = new FontProgram(new FontMetrics(Math.round(ascender * 1000 / unitsPerEm),
                Math.round(descender * 1000 / unitsPerEm)));
    }

    public FontProgram getFontProgram() {
        return fontProgram;
    }

    public TrueTypeFont getTrueTypeFont() {
        return trueTypeFont;
    }

    /** The PDFBox font to draw with in the given document (made once per document). */
    public synchronized PDFont getPDFont(PdfDocument document) {
        return documentFonts.computeIfAbsent(document.getPDDocument(), pdDocument -> {
            try {
                return PDType0Font.load(pdDocument, new RandomAccessReadBuffer(fontData), true, false);
            } catch (IOException e) {
                throw new PdfException("Cannot load the font", e);
            }
        });
    }

    public synchronized boolean containsGlyph(int codePoint) {
        return cmap != null && cmap.getGlyphId(codePoint) > 0;
    }

    /** Advance width of one character in 1/1000 of the font size (0 when the font lacks it). */
    public synchronized int getWidth(int codePoint) {
        if (cmap == null) {
            return 0;
        }
        try {
            int glyph = cmap.getGlyphId(codePoint);
            return glyph > 0 ? Math.round(trueTypeFont.getAdvanceWidth(glyph) * 1000 / unitsPerEm) : 0;
        } catch (IOException e) {
            throw new PdfException(e);
        }
    }

    /** Width of a text at a font size, in points. */
    public float getWidth(String text, float fontSize) {
        long total = 0;
        for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
            total += getWidth(text.codePointAt(i));
        }
        return total * fontSize / 1000f;
    }
}
