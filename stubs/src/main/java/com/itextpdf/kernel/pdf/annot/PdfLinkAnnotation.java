// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf.annot;

import com.itextpdf.kernel.geom.Rectangle;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;

/** A link annotation, over a PDFBox {@link PDAnnotationLink}. */
public class PdfLinkAnnotation {
    private final PDAnnotationLink annotation = new PDAnnotationLink();

    public PdfLinkAnnotation(Rectangle rect) {
        annotation.setRectangle(new PDRectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()));
    }

    public PdfLinkAnnotation setContents(String contents) {
        annotation.setContents(contents);
        return this;
    }

    public PDAnnotationLink getPDAnnotation() {
        return annotation;
    }
}
