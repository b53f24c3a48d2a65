// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.renderer;

import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfPage;
import com.itextpdf.kernel.pdf.canvas.PdfCanvas;
import com.itextpdf.layout.Document;
import com.itextpdf.layout.layout.LayoutArea;

import java.util.HashMap;
import java.util.Map;

/** The root renderer of a Document: each new area is the content box of a new page. */
public class DocumentRenderer extends RootRenderer {
    protected final Document document;
    protected final boolean immediateFlush;
    private final Map<Integer, PdfCanvas> canvases = new HashMap<>();

    public DocumentRenderer(Document document) {
        this(document, true);
    }

    public DocumentRenderer(Document document, boolean immediateFlush) {
        super(document);
        this.document = document;
        this.immediateFlush = immediateFlush;
    }

    /** The size of the given page. */
    protected PageSize getPageSize(int pageNumber) {
        return document.getPageSize();
    }

    /** The margins (top, right, bottom, left) of the given page. */
    protected float[] getPageMargins(int pageNumber) {
        return document.getMargins();
    }

    @Override
    protected LayoutArea updateCurrentArea() {
        PdfDocument pdfDocument = document.getPdfDocument();
        int pageNumber = pdfDocument.getNumberOfPages() + 1;
        PageSize size = getPageSize(pageNumber);
        addNewPage(size);
        float[] m = getPageMargins(pageNumber);
        return new LayoutArea(pageNumber, new Rectangle(size.getX() + m[3], size.getY() + m[2],
                size.getWidth() - m[1] - m[3], size.getHeight() - m[0] - m[2]));
    }

    /** Adds a page of the given size to the PDF document. */
    protected PdfPage addNewPage(PageSize size) {
        return document.getPdfDocument().addNewPage(size);
    }

    @Override
    protected void drawRenderer(IRenderer renderer) {
        int page = renderer.getOccupiedArea() == null ? 1 : renderer.getOccupiedArea().getPageNumber();
        PdfDocument pdfDocument = document.getPdfDocument();
        PdfCanvas canvas = canvases.computeIfAbsent(page, n -> new PdfCanvas(pdfDocument.getPage(n)));
        renderer.draw(new DrawContext(pdfDocument, canvas, false));
    }

    /** A document gets at least one page. */
    @Override
    public void close() {
        if (currentArea == null) {
            currentArea = updateCurrentArea();
        }
        super.close();
    }

    @Override
    public IRenderer getNextRenderer() {
        return new DocumentRenderer(document, immediateFlush);
    }
}
