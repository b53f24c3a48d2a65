// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout;

import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.layout.renderer.DocumentRenderer;
import com.itextpdf.layout.renderer.RootRenderer;

/** Lays elements out on the pages of a PDF document, adding pages as the content needs them. */
public class Document extends RootElement<Document> {
    protected final PdfDocument pdfDocument;
    protected final PageSize pageSize;
    protected final boolean immediateFlush;
    private float[] margins = {36, 36, 36, 36};

    public Document(PdfDocument pdfDoc) {
        this(pdfDoc, PageSize.A4);
    }

    public Document(PdfDocument pdfDoc, PageSize pageSize) {
        this(pdfDoc, pageSize, true);
    }

    public Document(PdfDocument pdfDoc, PageSize pageSize, boolean immediateFlush) {
        this.pdfDocument = pdfDoc;
        this.pageSize = pageSize;
        this.immediateFlush = immediateFlush;
    }

    public PdfDocument getPdfDocument() {
        return pdfDocument;
    }

    public PageSize getPageSize() {
        return pageSize;
    }

    public void setMargins(float top, float right, float bottom, float left) {
        margins = new float[] {top, right, bottom, left};
    }

    /** Margins top, right, bottom, left. */
    public float[] getMargins() {
        return margins.clone();
    }

    public boolean isImmediateFlush() {
        return immediateFlush;
    }

    public void setRenderer(DocumentRenderer renderer) {
        this.rootRenderer = renderer;
    }

    @Override
    public RootRenderer getRenderer() {
        if (rootRenderer == null) {
            rootRenderer = new DocumentRenderer(this, immediateFlush);
        }
        return rootRenderer;
    }

    /** Draws what was laid out. */
    public void flush() {
        getRenderer().flush();
    }

    @Override
    public void close() {
        getRenderer().close();
        pdfDocument.close();
    }
}
