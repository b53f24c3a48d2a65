/*
 * Two-dimensional Data Matrix element that holds only the placeholder and value from the base
 * class, with no module width or text options. It hands itself to BarcodeDataMatrixRenderer for
 * drawing.
 */
package com.itextpdf.dito.sdk.extension.layout.element;

import com.itextpdf.dito.sdk.extension.layout.renderer.BarcodeDataMatrixRenderer;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;

public class BarcodeDataMatrixElement extends AbstractBarcodeElement<BarcodeDataMatrixElement> {

    public BarcodeDataMatrixElement(PdfFormXObject placeholder, String value) {
        super(placeholder, value);
    }

    @Override
    protected BarcodeDataMatrixRenderer makeNewRenderer() {
        return new BarcodeDataMatrixRenderer(this);
    }
}
