// Part of the layout stand-in (no class of the maker): the few places the layout reaches the kernel.
package com.itextpdf.layout.renderer;

import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfOutline;
import com.itextpdf.kernel.pdf.annot.PdfLinkAnnotation;
import com.itextpdf.layout.font.FontProvider;
import com.itextpdf.layout.properties.Property;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDBorderStyleDictionary;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

final class LayoutHelper {
    private static final String FONT_DIR = "/com/itextpdf/html2pdf/font/";
    private static FontProvider defaultProvider;
    private static final Set<Object> DESTINATIONS_SET =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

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

    /**
     * Puts a link annotation like the renderer's on its page over its occupied area (each piece of
     * a split element gets its own), and points a bookmark set as its destination at it.
     */
    static void applyLinkAndDestination(AbstractRenderer renderer, DrawContext drawContext) {
        PdfDocument document = drawContext.getDocument();
        if (document == null || renderer.getOccupiedArea() == null) {
            return;
        }
        Rectangle box = renderer.getOccupiedArea().getBBox();
        int pageNumber = renderer.getOccupiedArea().getPageNumber();
        if (pageNumber < 1 || pageNumber > document.getNumberOfPages()) {
            return;
        }
        Object destination = renderer.getProperty(Property.DESTINATION);
        if (destination instanceof PdfOutline && DESTINATIONS_SET.add(destination)) {
            ((PdfOutline) destination).setDestination(document.getPage(pageNumber), box.getY() + box.getHeight());
        }
        PdfLinkAnnotation template = renderer.getProperty(Property.LINK_ANNOTATION);
        if (template == null) {
            return;
        }
        PdfLinkAnnotation annotation = new PdfLinkAnnotation(box);
        PDAnnotationLink link = annotation.getPDAnnotation();
        link.setRectangle(new PDRectangle(box.getX(), box.getY(), box.getWidth(), box.getHeight()));
        link.setAction(template.getPDAnnotation().getAction());
        link.setContents(template.getPDAnnotation().getContents());
        link.setBorderStyle(new PDBorderStyleDictionary());
        link.getBorderStyle().setWidth(0);
        document.getPage(pageNumber).addAnnotation(annotation);
    }
}
