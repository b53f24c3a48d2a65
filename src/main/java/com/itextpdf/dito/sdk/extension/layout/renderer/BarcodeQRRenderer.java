/*
 * Draws a QR code for a BarcodeQRElement directly. An optional error correction level becomes an
 * encoding hint, and the value is checked and converted to single-byte data. The code is drawn
 * with the largest square module that fits the layout area.
 */
package com.itextpdf.dito.sdk.extension.layout.renderer;

import com.itextpdf.barcodes.BarcodeQRCode;
import com.itextpdf.barcodes.qrcode.EncodeHintType;
import com.itextpdf.dito.sdk.extension.layout.element.BarcodeQRElement;
import com.itextpdf.dito.sdk.output.util.BarcodeValidationUtil;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.layout.renderer.DrawContext;

import java.util.HashMap;

/**
 * The special renderer for BarcodeQRElement that should be used for layout process.
 */
public class BarcodeQRRenderer extends AbstractBarcodeRenderer<BarcodeQRElement> {

    public BarcodeQRRenderer(BarcodeQRElement modelElement) {
        super(modelElement);
    }

    @Override
    public BarcodeQRRenderer getNextRenderer() {
        return new BarcodeQRRenderer(getModelElement());
    }

    @Override
    protected PdfFormXObject drawBarcode(DrawContext drawContext) {
        BarcodeQRCode barcode = new BarcodeQRCode();
        HashMap<EncodeHintType, Object> hints = new HashMap<>();
        if (getModelElement().getErrorCorrectionLevel() != null) {
            hints.put(EncodeHintType.ERROR_CORRECTION, getModelElement().getErrorCorrectionLevel());
        }
        // Hints are set only when at least one was added, so without an error correction level the
        // library settings stay untouched.
        if (!hints.isEmpty()) {
            barcode.setHints(hints);
        }

        byte[] byteValue = BarcodeValidationUtil.validateSingleByteEncodedValue(getModelElement().getValue(),
                "Unable to encode: \"{0}\" as QR code: invalid character \"{1}\", " +
                        "binary data should be encoded as ISO-8859-1 string");
        // The checked bytes are turned back into a String with the same byte-data charset, because
        // this setter takes text.
        barcode.setCode(new String(byteValue, BarcodeValidationUtil.BYTE_DATA_CHARSET));

        Rectangle renderBarcodeSize = getLayoutBarcodeSize();

        Rectangle barcodeSize = barcode.getBarcodeSize();
        // The smaller of the two ratios keeps modules square and inside the area; a 90 x 120 area
        // and a 30 x 30 symbol give min(4, 3) = 3.
        float moduleSize = Math.min(
                renderBarcodeSize.getHeight() / barcodeSize.getHeight(),
                renderBarcodeSize.getWidth() / barcodeSize.getWidth());
        return barcode.createFormXObject(getBarcodeColor(), moduleSize, drawContext.getDocument());
    }

}
