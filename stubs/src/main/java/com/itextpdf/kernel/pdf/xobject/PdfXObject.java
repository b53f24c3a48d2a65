// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf.xobject;

import com.itextpdf.kernel.pdf.PdfStream;

/** An XObject: a PDF stream drawn as a whole. */
public abstract class PdfXObject {
    protected final PdfStream pdfObject;

    protected PdfXObject(PdfStream pdfObject) {
        this.pdfObject = pdfObject;
    }

    public PdfStream getPdfObject() {
        return pdfObject;
    }
}
