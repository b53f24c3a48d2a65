/*
 * Renders Code 128 barcodes. createBarcode builds a Barcode128 with the resolved label font, the
 * element's code set when one is given, and the element's value. drawBarcode turns the kernel's
 * illegal-character error into a BarcodeLoggingException naming the value and code set, which the
 * base draw logs.
 */
package com.itextpdf.dito.sdk.extension.layout.renderer;

import com.itextpdf.barcodes.Barcode128;
import com.itextpdf.barcodes.Barcode1D;
import com.itextpdf.dito.sdk.extension.layout.element.Barcode128Element;
import com.itextpdf.dito.sdk.output.exception.BarcodeLoggingException;
import com.itextpdf.kernel.exceptions.PdfException;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.layout.renderer.DrawContext;

import java.text.MessageFormat;

public class Barcode128Renderer extends AbstractDisplayText1DBarcodeRenderer<Barcode128Element> {

    public Barcode128Renderer(Barcode128Element barcodeElement) {
        super(barcodeElement);
    }

    @Override
    public Barcode128Renderer getNextRenderer() {
        // Each next renderer is a new instance bound to the same element.
        return new Barcode128Renderer(getModelElement());
    }

    @Override
    protected Barcode1D createBarcode(DrawContext drawContext) {
        Barcode128 barcode = new Barcode128(drawContext.getDocument(), resolveBarcodeFont());
        // Without a code set, the Barcode128's own default stays in effect.
        if (getModelElement().getCodeSet() != null) {
            barcode.setCodeSet(getModelElement().getCodeSet());
        }
        barcode.setCode(getModelElement().getValue());
        return barcode;
    }

    @Override
    protected PdfFormXObject drawBarcode(DrawContext drawContext) {
        try {
            return super.drawBarcode(drawContext);
        } catch (PdfException exception) {
            // The message is compared with the unformatted template text. Any other PdfException
            // is rethrown and logged by draw as a generic rendering error.
            if ("There are illegal characters for barcode 128 in {0}.".equals(exception.getMessage())) {
                throw new BarcodeLoggingException(
                        MessageFormat.format(
                                "Unable to encode: \"{0}\" as barcode 128: "
                                        + "there are invalid characters for code set: \"{1}\"",
                                getModelElement().getValue(),
                                getModelElement().getCodeSet()
                        ));
            } else {
                throw exception;
            }
        }
    }
}
