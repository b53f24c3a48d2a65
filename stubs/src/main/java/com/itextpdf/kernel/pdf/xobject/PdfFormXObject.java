// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf.xobject;

import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.PdfArray;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfResources;
import com.itextpdf.kernel.pdf.PdfStream;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.form.PDFormXObject;

/** A form XObject, over a PDFBox {@link PDFormXObject}; draw on it with a PdfCanvas. */
public class PdfFormXObject extends PdfXObject {
    private final PDFormXObject form;

    public PdfFormXObject(Rectangle bBox) {
        super(new PdfStream());
        form = new PDFormXObject(pdfObject.getCOSObject());
        form.setResources(new PDResources());
        setBBox(new PdfArray(bBox));
    }

    public PDFormXObject getPDFormXObject() {
        return form;
    }

    public PdfArray getBBox() {
        return new PdfArray(form.getBBox().getCOSArray());
    }

    public PdfFormXObject setBBox(PdfArray bBox) {
        form.setBBox(new PDRectangle(bBox.getCOSObject()));
        return this;
    }

    public float getWidth() {
        return form.getBBox().getWidth();
    }

    public float getHeight() {
        return form.getBBox().getHeight();
    }

    public PdfResources getResources() {
        return new PdfResources(form.getResources());
    }

    /** Stores the content drawn so far (the document also does it on close). */
    public void flush() {
        pdfObject.flushContent();
    }

    /** PDFBox writes every stream as an indirect object; nothing to do. */
    public PdfFormXObject makeIndirect(PdfDocument document) {
        return this;
    }
}
