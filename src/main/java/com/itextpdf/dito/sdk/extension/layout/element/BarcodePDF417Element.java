/*
 * PDF417 element that carries only the placeholder and value, with no module width or text
 * options, and hands itself to BarcodePDF417Renderer.
 */
package com.itextpdf.dito.sdk.extension.layout.element;

import com.itextpdf.dito.sdk.extension.layout.renderer.BarcodePDF417Renderer;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;

public class BarcodePDF417Element extends AbstractBarcodeElement<BarcodePDF417Element> {

    public BarcodePDF417Element(PdfFormXObject placeholder, String value) {
        super(placeholder, value);
    }

    @Override
    protected BarcodePDF417Renderer makeNewRenderer() {
        return new BarcodePDF417Renderer(this);
    }
}
