// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.io.font;

import org.apache.fontbox.ttf.OS2WindowsMetricsTable;
import org.apache.fontbox.ttf.TTFParser;
import org.apache.fontbox.ttf.TrueTypeFont;
import org.apache.pdfbox.io.RandomAccessReadBuffer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Locale;

/** Reads {@link FontProgramDescriptor}s from TrueType fonts (PDFBox's TrueType parser). */
public final class FontProgramDescriptorFactory {
    private FontProgramDescriptorFactory() {
    }

    public static FontProgramDescriptor fetchDescriptor(byte[] fontProgram) {
        try (TrueTypeFont font = parseTrueType(fontProgram)) {
            String family = font.getNaming().getFontFamily();
            String subFamily = font.getNaming().getFontSubFamily();
            subFamily = subFamily == null ? "" : subFamily.toLowerCase(Locale.ROOT);
            OS2WindowsMetricsTable os2 = font.getOS2Windows();
            boolean bold = os2 != null ? (os2.getFsSelection() & 0x20) != 0 : subFamily.contains("bold");
            boolean italic = os2 != null ? (os2.getFsSelection() & 0x01) != 0 : subFamily.contains("italic");
            return new FontProgramDescriptor(family, bold, italic);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Parses a TrueType font program held in memory. */
    public static TrueTypeFont parseTrueType(byte[] fontProgram) throws IOException {
        return new TTFParser().parse(new RandomAccessReadBuffer(fontProgram));
    }
}
