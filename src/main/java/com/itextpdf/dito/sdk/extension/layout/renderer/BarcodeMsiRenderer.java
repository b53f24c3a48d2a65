/*
 * Creates an iText BarcodeMSI from the element value for the 1D base renderer. Any
 * IllegalArgumentException raised while drawing becomes a BarcodeLoggingException that quotes the
 * value and the library message.
 */
package com.itextpdf.dito.sdk.extension.layout.renderer;

import com.itextpdf.barcodes.Barcode1D;
import com.itextpdf.barcodes.BarcodeMSI;
import com.itextpdf.dito.sdk.extension.layout.element.BarcodeMsiElement;
import com.itextpdf.dito.sdk.output.exception.BarcodeLoggingException;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.layout.renderer.DrawContext;

import java.text.MessageFormat;

/**
 * The special renderer for BarcodeMsiElement that should be used for layout process.
 */
public class BarcodeMsiRenderer extends AbstractDisplayText1DBarcodeRenderer<BarcodeMsiElement> {

    public BarcodeMsiRenderer(BarcodeMsiElement modelElement) {
        super(modelElement);
    }

    @Override
    public BarcodeMsiRenderer getNextRenderer() {
        return new BarcodeMsiRenderer(getModelElement());
    }

    @Override
    protected Barcode1D createBarcode(DrawContext drawContext) {
        BarcodeMSI barcode = new BarcodeMSI(drawContext.getDocument(), resolveBarcodeFont());
        // The value is not checked here; drawBarcode is where encoding errors of type
        // IllegalArgumentException are caught.
        barcode.setCode(getModelElement().getValue());
        return barcode;
    }

    @Override
    protected PdfFormXObject drawBarcode(DrawContext drawContext) {
        // The original exception's message is carried into the new one, but the exception itself
        // is not attached as a cause.
        try {
            return super.drawBarcode(drawContext);
        } catch (IllegalArgumentException e) {
            throw new BarcodeLoggingException(
                    MessageFormat.format("Unable to encode: \"{0}\" as MSI barcode: {1}",
                            getModelElement().getValue(), e.getMessage()));
        }
    }

}
