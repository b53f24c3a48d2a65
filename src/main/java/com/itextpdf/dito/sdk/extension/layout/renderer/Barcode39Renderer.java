/*
 * Turns a Barcode39Element into an iText Barcode39 for the shared 1D drawing path of the base
 * renderer. createBarcode configures the barcode from the element. drawBarcode lets the base class
 * draw it and turns library encoding errors into BarcodeLoggingException.
 */
package com.itextpdf.dito.sdk.extension.layout.renderer;

import com.itextpdf.barcodes.Barcode1D;
import com.itextpdf.barcodes.Barcode39;
import com.itextpdf.dito.sdk.extension.layout.element.Barcode39Element;
import com.itextpdf.dito.sdk.output.exception.BarcodeLoggingException;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.layout.renderer.DrawContext;

import java.text.MessageFormat;

/**
 * The special renderer for Barcode39Element that should be used for layout process.
 */
public class Barcode39Renderer extends AbstractDisplayText1DBarcodeRenderer<Barcode39Element> {

    /**
     * Code 39 marker character, passed as both the start and the end marker to trimStartEnd.
     */
    private static final String START_END = "*";

    public Barcode39Renderer(Barcode39Element modelElement) {
        super(modelElement);
    }

    @Override
    public Barcode39Renderer getNextRenderer() {
        return new Barcode39Renderer(getModelElement());
    }

    @Override
    protected Barcode1D createBarcode(DrawContext drawContext) {
        Barcode39Element modelElement = getModelElement();
        Barcode39 barcode = new Barcode39(drawContext.getDocument(), resolveBarcodeFont());
        // The element value goes through trimStartEnd, with the asterisk marker on both sides,
        // before it is handed to the library as the code.
        barcode.setCode(trimStartEnd(modelElement.getValue(), START_END, START_END));
        barcode.setExtended(modelElement.isExtended());
        return barcode;
    }

    @Override
    protected PdfFormXObject drawBarcode(DrawContext drawContext) {
        // Any IllegalArgumentException raised while the base class draws is rethrown as
        // BarcodeLoggingException, quoting the element value and the library message.
        try {
            return super.drawBarcode(drawContext);
        } catch (IllegalArgumentException e) {
            throw new BarcodeLoggingException(
                    MessageFormat.format("Unable to encode: \"{0}\" as barcode 39: {1}",
                            getModelElement().getValue(), e.getMessage()));
        }
    }

}
