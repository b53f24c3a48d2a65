// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf;

import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.annot.PdfLinkAnnotation;
import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

import java.io.IOException;

/** A page of a {@link PdfDocument}, over a PDFBox {@link PDPage}. */
public class PdfPage {
    private final PdfDocument document;
    private final PDPage page;
    private PdfStream lastContentStream;
    private boolean ended;

    PdfPage(PdfDocument document, PDPage page) {
        this.document = document;
        this.page = page;
    }

    public PdfDocument getDocument() {
        return document;
    }

    public PDPage getPDPage() {
        return page;
    }

    /** The media box. */
    public Rectangle getPageSize() {
        PDRectangle box = page.getMediaBox();
        return new Rectangle(box.getLowerLeftX(), box.getLowerLeftY(), box.getWidth(), box.getHeight());
    }

    public PdfResources getResources() {
        PDResources resources = page.getResources();
        if (resources == null) {
            resources = new PDResources();
            page.setResources(resources);
        }
        return new PdfResources(resources);
    }

    /** A new content stream painted before the existing ones. */
    public PdfStream newContentStreamBefore() {
        return newContentStream(true);
    }

    /** A new content stream painted after the existing ones. */
    public PdfStream newContentStreamAfter() {
        lastContentStream = newContentStream(false);
        return lastContentStream;
    }

    /** The content stream that a canvas on this page appends to (the last one added after). */
    public PdfStream getLastContentStream() {
        return lastContentStream != null ? lastContentStream : newContentStreamAfter();
    }

    public PdfPage addAnnotation(PdfLinkAnnotation annotation) {
        try {
            java.util.List<org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation> annotations = page.getAnnotations();
            annotations.add(annotation.getPDAnnotation());
            page.setAnnotations(annotations);
        } catch (IOException e) {
            throw new com.itextpdf.kernel.exceptions.PdfException(e);
        }
        return this;
    }

    /** Sends END_PAGE for this page once (the document does it for every page on close). */
    public void flush() {
        if (!ended) {
            ended = true;
            document.dispatchPageEvent(com.itextpdf.kernel.events.PdfDocumentEvent.END_PAGE, this);
        }
    }

    private PdfStream newContentStream(boolean before) {
        PdfStream stream = new PdfStream();
        COSBase contents = page.getCOSObject().getDictionaryObject(COSName.CONTENTS);
        COSArray array;
        if (contents instanceof COSArray) {
            array = (COSArray) contents;
        } else {
            array = new COSArray();
            if (contents != null) {
                array.add(contents);
            }
            page.getCOSObject().setItem(COSName.CONTENTS, array);
        }
        if (before) {
            array.add(0, stream.getCOSObject());
        } else {
            array.add(stream.getCOSObject());
        }
        return stream;
    }
}
