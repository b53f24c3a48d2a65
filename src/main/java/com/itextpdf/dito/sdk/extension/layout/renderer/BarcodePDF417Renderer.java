/*
 * Draws a PDF417 code stretched to fill the whole layout area. The value is checked, converted to
 * single-byte data and encoded, and the scale for each axis is computed. When the two scales
 * differ too much, the symbol's aspect ratio is changed to follow the area before the form XObject
 * is made. A library "Text is too big." PdfException becomes a BarcodeLoggingException.
 */
package com.itextpdf.dito.sdk.extension.layout.renderer;

import com.itextpdf.barcodes.BarcodePDF417;
import com.itextpdf.dito.sdk.extension.layout.element.BarcodePDF417Element;
import com.itextpdf.dito.sdk.output.exception.BarcodeLoggingException;
import com.itextpdf.dito.sdk.output.util.BarcodeValidationUtil;
import com.itextpdf.dito.sdk.util.StringUtil;
import com.itextpdf.kernel.exceptions.PdfException;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.PdfArray;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.layout.renderer.DrawContext;

import java.text.MessageFormat;

/**
 * The special renderer for BarcodePDF417Element that should be used for layout process.
 */
public class BarcodePDF417Renderer extends AbstractBarcodeRenderer<BarcodePDF417Element> {

    /**
     * Largest allowed ratio between the horizontal and vertical scale before the symbol is
     * reshaped to match the area.
     */
    private static final float ASPECT_RATIO_LIMIT = 2.0f;

    public BarcodePDF417Renderer(BarcodePDF417Element modelElement) {
        super(modelElement);
    }

    @Override
    public BarcodePDF417Renderer getNextRenderer() {
        return new BarcodePDF417Renderer(getModelElement());
    }

    @Override
    protected PdfFormXObject drawBarcode(DrawContext drawContext) {
        try {
            Rectangle renderBarcodeSize = getLayoutBarcodeSize();

            BarcodePDF417 barcode = new BarcodePDF417();

            byte[] byteValue = BarcodeValidationUtil.validateSingleByteEncodedValue(getModelElement().getValue(),
                    "Unable to encode: \"{0}\" as PDF-417 barcode: invalid character \"{1}\", " +
                            "binary data should be encoded as ISO-8859-1 string");
            barcode.setCode(byteValue);

            Rectangle barcodeSize = barcode.getBarcodeSize();
            float nx = renderBarcodeSize.getWidth() / barcodeSize.getWidth();
            float ny = renderBarcodeSize.getHeight() / barcodeSize.getHeight();
            // For a 200 x 50 area and a 100 x 100 symbol, nx is 2 and ny is 0.5, a ratio of 4 that
            // is over the limit. The aspect ratio is then set to 50 / 200 = 0.25 and both scales
            // are recomputed from the new size.
            if (Math.max(ny / nx, nx / ny) > ASPECT_RATIO_LIMIT) {
                float aspectRatio = renderBarcodeSize.getHeight() / renderBarcodeSize.getWidth();
                barcode.setAspectRatio(aspectRatio);
                barcodeSize = barcode.getBarcodeSize();
                nx = renderBarcodeSize.getWidth() / barcodeSize.getWidth();
                ny = renderBarcodeSize.getHeight() / barcodeSize.getHeight();
            }

            // Separate x and y scales make the symbol fill the area exactly, and the bounding box
            // is set to the area itself.
            PdfFormXObject form = barcode.createFormXObject(getBarcodeColor(), nx, ny, drawContext.getDocument());
            form.setBBox(new PdfArray(renderBarcodeSize));
            return form;
        } catch (PdfException e) {
            if ("Text is too big.".equals(e.getMessage())) {
                throw new BarcodeLoggingException(MessageFormat.format("Unable to encode: \"{0}\" as barcode: " +
                        "the text is too long", StringUtil.trimTooLong(getModelElement().getValue())));
            } else {
                throw e;
            }
        }
    }
}
