/*
 * QR code element that carries an error correction level from the iText QR code library alongside
 * the placeholder and value. BarcodeQRRenderer reads the level through getErrorCorrectionLevel.
 */
package com.itextpdf.dito.sdk.extension.layout.element;

import com.itextpdf.barcodes.qrcode.ErrorCorrectionLevel;
import com.itextpdf.dito.sdk.extension.layout.renderer.BarcodeQRRenderer;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;

public class BarcodeQRElement extends AbstractBarcodeElement<BarcodeQRElement> {

    private final ErrorCorrectionLevel errorCorrectionLevel;

    /**
     * The level is stored as passed, null included. No default is chosen here.
     */
    public BarcodeQRElement(PdfFormXObject placeholder, String value, ErrorCorrectionLevel errorCorrectionLevel) {
        super(placeholder, value);
        this.errorCorrectionLevel = errorCorrectionLevel;
    }

    public ErrorCorrectionLevel getErrorCorrectionLevel() {
        return errorCorrectionLevel;
    }

    @Override
    protected BarcodeQRRenderer makeNewRenderer() {
        return new BarcodeQRRenderer(this);
    }
}
