/*
 * Builds an iText BarcodeInter25 for an interleaved 2 of 5 element and checks the value before
 * returning it to the 1D base renderer for drawing. The code is set first. The value must then be
 * digits only and have the length parity that the checksum setting needs.
 */
package com.itextpdf.dito.sdk.extension.layout.renderer;

import com.itextpdf.barcodes.Barcode1D;
import com.itextpdf.barcodes.BarcodeInter25;
import com.itextpdf.dito.sdk.extension.layout.element.BarcodeInterleaved2of5Element;
import com.itextpdf.dito.sdk.output.exception.BarcodeLoggingException;
import com.itextpdf.layout.renderer.DrawContext;

import java.text.MessageFormat;

/**
 * The special renderer for BarcodeInterleaved2of5Element that should be used for layout process.
 */
public class BarcodeInterleaved2of5Renderer extends AbstractDisplayText1DBarcodeRenderer<BarcodeInterleaved2of5Element> {

    public BarcodeInterleaved2of5Renderer(BarcodeInterleaved2of5Element modelElement) {
        super(modelElement);
    }

    @Override
    public BarcodeInterleaved2of5Renderer getNextRenderer() {
        return new BarcodeInterleaved2of5Renderer(getModelElement());
    }

    @Override
    protected Barcode1D createBarcode(DrawContext drawContext) {
        BarcodeInter25 barcodeInter25 = new BarcodeInter25(drawContext.getDocument(), resolveBarcodeFont());
        barcodeInter25.setCode(getModelElement().getValue());

        // keepNumbers drops non-digit characters, so any difference from the original value means
        // it held something other than a digit.
        String encodedString = BarcodeInter25.keepNumbers(getModelElement().getValue());
        if (!getModelElement().getValue().equals(encodedString)) {
            throw new BarcodeLoggingException(
                    MessageFormat.format("Unable to encode: \"{0}\" as interleaved barcode: " +
                                    "only digits are supported as encoded characters",
                            getModelElement().getValue()));
        }

        // Interleaved 2 of 5 pairs digits, so the total including an optional check digit must be
        // even. With a checksum the value needs odd length (123 becomes four digits), and without
        // one it needs even length (1234).
        int expectedOddity = getModelElement().isGenerateChecksum() ? 1 : 0;

        if (encodedString.length() % 2 != expectedOddity) {
            throw new BarcodeLoggingException(
                    MessageFormat.format("Unable to encode: \"{0}\" as interleaved barcode: " +
                            "the encoded value length, including possible checksum, must be even", encodedString));
        }

        return barcodeInter25;
    }

}
