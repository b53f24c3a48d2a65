/*
 * Draws a Data Matrix code for a BarcodeDataMatrixElement directly, without the 1D barcode path.
 * The value is checked and converted to single-byte data, then encoded. It is scaled to the
 * largest square module that fits the layout area and returned as a form XObject whose bounding
 * box matches the scaled symbol.
 */
package com.itextpdf.dito.sdk.extension.layout.renderer;

import com.itextpdf.barcodes.BarcodeDataMatrix;
import com.itextpdf.dito.sdk.extension.layout.element.BarcodeDataMatrixElement;
import com.itextpdf.dito.sdk.output.exception.BarcodeLoggingException;
import com.itextpdf.dito.sdk.output.util.BarcodeValidationUtil;
import com.itextpdf.dito.sdk.util.StringUtil;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.PdfArray;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.layout.renderer.DrawContext;

import java.text.MessageFormat;

/**
 * The special renderer for BarcodeDataMatrixElement that should be used for layout process.
 */
public class BarcodeDataMatrixRenderer extends AbstractBarcodeRenderer<BarcodeDataMatrixElement> {

    public BarcodeDataMatrixRenderer(BarcodeDataMatrixElement modelElement) {
        super(modelElement);
    }

    @Override
    public BarcodeDataMatrixRenderer getNextRenderer() {
        return new BarcodeDataMatrixRenderer(getModelElement());
    }

    @Override
    protected PdfFormXObject drawBarcode(DrawContext drawContext) {
        Rectangle renderBarcodeSize = getLayoutBarcodeSize();

        BarcodeDataMatrix barcode = new BarcodeDataMatrix();
        // The value must convert to single-byte data; the message template is used for the first
        // character that can't be converted.
        byte[] byteValue = BarcodeValidationUtil.validateSingleByteEncodedValue(getModelElement().getValue(),
                "Unable to encode: \"{0}\" as data matrix: invalid character \"{1}\", " +
                        "binary data should be encoded as ISO-8859-1 string");

        barcode.setCode(byteValue, 0, byteValue.length);
        Rectangle barcodeSize = barcode.getBarcodeSize();
        // Using the smaller ratio keeps modules square and the symbol inside the area; a 100 x 60
        // area and a 20 x 20 symbol give min(5, 3) = 3.
        float moduleSide = Math.min(
                renderBarcodeSize.getWidth() / barcodeSize.getWidth(),
                renderBarcodeSize.getHeight() / barcodeSize.getHeight());
        PdfFormXObject form;

        try {
            form = barcode.createFormXObject(getBarcodeColor(), moduleSide, drawContext.getDocument());
        } catch (NullPointerException e) {
            throw new BarcodeLoggingException(
                    MessageFormat.format("Unable to encode: \"{0}\" as barcode: the text is too long",
                            StringUtil.trimTooLong(getModelElement().getValue())));
        }

        // Modules are square, so the same side is used in both directions
        form.setBBox(new PdfArray(barcode.getBarcodeSize(moduleSide, moduleSide)));
        return form;
    }

}
