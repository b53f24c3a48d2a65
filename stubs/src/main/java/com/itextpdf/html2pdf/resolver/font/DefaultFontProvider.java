// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.resolver.font;

import com.itextpdf.layout.font.FontProvider;
import com.itextpdf.layout.font.FontSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/** A font provider holding the Noto fonts shipped in the stubs jar. */
public class DefaultFontProvider extends FontProvider {
    private static final String FONT_DIR = "/com/itextpdf/html2pdf/font/";
    private static final String[] SHIPPED_FONTS = {"NotoSans-Regular.ttf", "NotoSans-Bold.ttf", "NotoSans-Italic.ttf",
            "NotoSans-BoldItalic.ttf", "NotoSerif-Regular.ttf", "NotoSerif-Bold.ttf", "NotoSerif-Italic.ttf",
            "NotoSerif-BoldItalic.ttf", "NotoSansMono-Regular.ttf", "NotoSansMono-Bold.ttf"};
    private static final String DEFAULT_FONT_FAMILY = "Noto Sans";

    public DefaultFontProvider() {
        this(true, true, false);
    }

    public DefaultFontProvider(boolean registerStandardPdfFonts, boolean registerShippedFonts,
            boolean registerSystemFonts) {
        this(registerStandardPdfFonts, registerShippedFonts, registerSystemFonts, DEFAULT_FONT_FAMILY);
    }

    /** The standard PDF fonts and the system fonts are not served: the shipped Noto fonts stand for them. */
    public DefaultFontProvider(boolean registerStandardPdfFonts, boolean registerShippedFonts,
            boolean registerSystemFonts, String defaultFontFamily) {
        super(new FontSet(), defaultFontFamily);
        if (registerShippedFonts) {
            for (String name : SHIPPED_FONTS) {
                try (InputStream in = DefaultFontProvider.class.getResourceAsStream(FONT_DIR + name)) {
                    if (in != null) {
                        addFont(in.readAllBytes());
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
    }
}
