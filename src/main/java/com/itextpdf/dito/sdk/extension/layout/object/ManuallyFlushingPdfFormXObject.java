package com.itextpdf.dito.sdk.extension.layout.object;

import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;

/**
 * A {@link PdfFormXObject} that can be flushed manually, without waiting for a document containing it to close.
 */
public class ManuallyFlushingPdfFormXObject extends PdfFormXObject {

    public ManuallyFlushingPdfFormXObject(Rectangle bBox) {
        super(bBox);
    }

    /**
     * Only this call writes the object out, because flush() below does nothing.
     */
    public void flushManually() {
        super.flush();
    }

    /**
     * Making this a no-op keeps document-driven flushing from writing the object before its
     * content is complete.
     */
    @Override
    public void flush() {
        // nothing to do since either flush will be called manually inside flushManually, or it won't be called at all
    }
}
