/*
 * Builds an iText Codabar barcode from a BarcodeCodabarElement whose start and end characters are
 * held apart from the value. createBarcode checks that both characters are present, frames the
 * value with them and returns the barcode to the base renderer. drawBarcode delegates drawing to
 * the base class and turns the two known library messages about illegal characters into
 * BarcodeLoggingException.
 */
package com.itextpdf.dito.sdk.extension.layout.renderer;

import com.itextpdf.barcodes.Barcode1D;
import com.itextpdf.barcodes.BarcodeCodabar;
import com.itextpdf.dito.sdk.extension.layout.element.BarcodeCodabarElement;
import com.itextpdf.dito.sdk.output.exception.BarcodeLoggingException;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.layout.renderer.DrawContext;

import java.text.MessageFormat;

/**
 * The special renderer for BarcodeCodabarElement that should be used for layout process.
 */
public class BarcodeCodabarRenderer extends AbstractDisplayText1DBarcodeRenderer<BarcodeCodabarElement> {
    public BarcodeCodabarRenderer(BarcodeCodabarElement modelElement) {
        super(modelElement);
    }

    @Override
    public BarcodeCodabarRenderer getNextRenderer() {
        return new BarcodeCodabarRenderer(getModelElement());
    }

    @Override
    protected Barcode1D createBarcode(DrawContext drawContext) {
        BarcodeCodabar barcodeCodabar = new BarcodeCodabar(drawContext.getDocument(), resolveBarcodeFont());
        String codabarValue = getModelElement().getValue();
        // Both delimiters are required, so a missing start or end character stops encoding here,
        // before anything is drawn.
        if (getModelElement().getStartCharacter() == null) {
            throw new BarcodeLoggingException(
                    MessageFormat.format("Unable to encode: \"{0}\" as codabar: " +
                            "start character must be defined, and should be one of: A, B, C, D",
                            codabarValue)
            );
        }
        if (getModelElement().getEndCharacter() == null) {
            throw new BarcodeLoggingException(
                    MessageFormat.format("Unable to encode: \"{0}\" as codabar: " +
                            "end character must be defined, and should be one of: A, B, C, D",
                            codabarValue)
            );
        }
        String start = getModelElement().getStartCharacter().toString();
        String end = getModelElement().getEndCharacter().toString();
        // The value first goes through trimStartEnd with the chosen start and end, and the result
        // is then framed by them; for start A and end B the code becomes A + result + B.
        barcodeCodabar.setCode(start + trimStartEnd(codabarValue, start, end) + end);
        return barcodeCodabar;
    }

    @Override
    protected PdfFormXObject drawBarcode(DrawContext drawContext) {
        try {
            return super.drawBarcode(drawContext);
        } catch (IllegalArgumentException e) {
            // Matching is on the exact library message text; any other IllegalArgumentException,
            // including one whose message differs, is rethrown unchanged.
            if ("In Codabar, start/stop characters are only allowed at the extremes.".equals(e.getMessage()) ||
                    "Illegal character in Codabar Barcode.".equals(e.getMessage())) {
                throw new BarcodeLoggingException(
                        MessageFormat.format("Unable to encode: \"{0}\" as codabar: " +
                                "it contains illegal characters", getModelElement().getValue()));
            }
            throw e;
        }
    }

}
