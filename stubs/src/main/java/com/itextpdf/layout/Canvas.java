// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout;

import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfPage;
import com.itextpdf.kernel.pdf.canvas.PdfCanvas;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.layout.renderer.CanvasRenderer;
import com.itextpdf.layout.renderer.RootRenderer;

/** Lays elements out inside one rectangle of a canvas (a page or a form XObject); no new pages. */
public class Canvas extends RootElement<Canvas> {
    protected final PdfDocument pdfDocument;
    protected final PdfCanvas pdfCanvas;
    protected final Rectangle rootArea;
    private PdfPage page;

    public Canvas(PdfCanvas pdfCanvas, Rectangle rootArea) {
        this(pdfCanvas, rootArea, null);
    }

    private Canvas(PdfCanvas pdfCanvas, Rectangle rootArea, PdfDocument pdfDocument) {
        this.pdfCanvas = pdfCanvas;
        this.rootArea = rootArea;
        this.pdfDocument = pdfDocument;
    }

    public Canvas(PdfFormXObject formXObject, PdfDocument pdfDocument) {
        this(new PdfCanvas(formXObject, pdfDocument), formXObject.getBBox().toRectangle(), pdfDocument);
    }

    public PdfDocument getPdfDocument() {
        return pdfDocument;
    }

    public PdfCanvas getPdfCanvas() {
        return pdfCanvas;
    }

    public Rectangle getRootArea() {
        return rootArea;
    }

    /** Tagging is plain: the page is kept, nothing is tagged. */
    public void enableAutoTagging(PdfPage page) {
        this.page = page;
    }

    public PdfPage getPage() {
        return page;
    }

    @Override
    public RootRenderer getRenderer() {
        if (rootRenderer == null) {
            rootRenderer = new CanvasRenderer(this);
        }
        return rootRenderer;
    }

    @Override
    public void close() {
        getRenderer().close();
    }
}
