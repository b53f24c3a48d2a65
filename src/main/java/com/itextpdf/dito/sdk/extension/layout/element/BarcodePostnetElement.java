/*
 * POSTNET barcode element that has a module width but none of the text options. It adds an integer
 * type, which is stored as given and read through getType.
 */
package com.itextpdf.dito.sdk.extension.layout.element;

import com.itextpdf.dito.sdk.extension.layout.renderer.BarcodePostnetRenderer;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;

public class BarcodePostnetElement extends Abstract1DBarcodeElement<BarcodePostnetElement> {

    private final int type;

    /**
     * type is not checked here, so any int reaches the renderer unchanged.
     */
    public BarcodePostnetElement(PdfFormXObject placeholder, String value, Float moduleWidth, int type) {
        super(placeholder, value, moduleWidth);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    protected BarcodePostnetRenderer makeNewRenderer() {
        return new BarcodePostnetRenderer(this);
    }
}
