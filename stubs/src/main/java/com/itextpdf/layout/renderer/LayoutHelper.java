// Part of the layout stand-in (no class of the maker): the few places the layout reaches the kernel.
package com.itextpdf.layout.renderer;

import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.annot.PdfLinkAnnotation;
import com.itextpdf.layout.font.FontProvider;
import com.itextpdf.layout.properties.Property;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

final class LayoutHelper {
    private static final String FONT_DIR = "/com/itextpdf/html2pdf/font/";
    private static FontProvider defaultProvider;

    private LayoutHelper() {
    }

    /** Noto Sans from the stubs jar: used when no font provider is set. */
    static synchronized FontProvider defaultFontProvider() {
        if (defaultProvider == null) {
            FontProvider provider = new FontProvider("Noto Sans");
            for (String name : new String[] {"NotoSans-Regular.ttf", "NotoSans-Bold.ttf", "NotoSans-Italic.ttf",
                    "NotoSans-BoldItalic.ttf"}) {
                try (InputStream in = LayoutHelper.class.getResourceAsStream(FONT_DIR + name)) {
                    if (in != null) {
                        provider.addFont(in.readAllBytes());
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            defaultProvider = provider;
        }
        return defaultProvider;
    }

    static float textWidth(PdfFont font, String text, float fontSize) {
        return font.getWidth(text, fontSize);
    }

    /** Puts the renderer's link annotation on its page over its occupied area. */
    static void applyLinkAndDestination(AbstractRenderer renderer, DrawContext drawContext) {
        PdfLinkAnnotation annotation = renderer.getProperty(Property.LINK_ANNOTATION);
        if (annotation == null || drawContext.getDocument() == null) {
            return;
        }
        Rectangle box = renderer.getOccupiedArea().getBBox();
        annotation.getPDAnnotation().setRectangle(new PDRectangle(box.getX(), box.getY(), box.getWidth(), box.getHeight()));
        drawContext.getDocument().getPage(renderer.getOccupiedArea().getPageNumber()).addAnnotation(annotation);
    }
}
