// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.font;

import com.itextpdf.kernel.exceptions.PdfException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Makes {@link PdfFont}s from TrueType font programs. */
public final class PdfFontFactory {
    private static final String DEFAULT_FONT = "/com/itextpdf/html2pdf/font/NotoSans-Regular.ttf";

    private PdfFontFactory() {
    }

    public static PdfFont createFont(byte[] fontProgram) throws IOException {
        return new PdfFont(fontProgram);
    }

    /** From a file path, or else a class-path resource of that name. */
    public static PdfFont createFont(String fontProgram) throws IOException {
        if (Files.isRegularFile(Paths.get(fontProgram))) {
            return createFont(Files.readAllBytes(Paths.get(fontProgram)));
        }
        try (InputStream in = PdfFontFactory.class.getResourceAsStream(fontProgram)) {
            if (in == null) {
                throw new IOException("Font not found: " + fontProgram);
            }
            return createFont(in.readAllBytes());
        }
    }

    /** The default font (Noto Sans). */
    public static PdfFont createFont() {
        try {
            return createFont(DEFAULT_FONT);
        } catch (IOException e) {
            throw new PdfException(e);
        }
    }
}
