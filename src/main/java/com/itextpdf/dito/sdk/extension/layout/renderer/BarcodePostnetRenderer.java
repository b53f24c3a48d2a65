/*
 * Draws a POSTNET or PLANET bar code, chosen by the element type, at either a given module width
 * or the width of the layout area. After the value is checked to be all digits, one scale factor
 * nx is derived. It is applied to every bar dimension, so the bars keep their proportions.
 */
package com.itextpdf.dito.sdk.extension.layout.renderer;

import com.itextpdf.barcodes.BarcodePostnet;
import com.itextpdf.dito.sdk.extension.layout.element.BarcodePostnetElement;
import com.itextpdf.dito.sdk.output.exception.BarcodeLoggingException;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.layout.renderer.DrawContext;

import java.text.MessageFormat;

/**
 * The special renderer for BarcodePostnetElement that should be used for layout process.
 */
public class BarcodePostnetRenderer extends AbstractBarcodeRenderer<BarcodePostnetElement> {
    public BarcodePostnetRenderer(BarcodePostnetElement modelElement) {
        super(modelElement);
    }

    @Override
    public BarcodePostnetRenderer getNextRenderer() {
        return new BarcodePostnetRenderer(getModelElement());
    }

    @Override
    protected PdfFormXObject drawBarcode(DrawContext drawContext) {
        BarcodePostnet barcodePostnet = new BarcodePostnet(drawContext.getDocument());
        barcodePostnet.setCodeType(getModelElement().getType());

        String value = getModelElement().getValue();
        barcodePostnet.setCode(value);

        // check digits
        for (int i = 0; i < value.length(); ++i) {
            char c = value.charAt(i);
            if ('0' > c || '9' < c) {
                String format = getModelElement().getType() == BarcodePostnet.TYPE_POSTNET
                        ? "Unable to encode: \"{0}\" as postnet: \"{1}\" is not a digit"
                        : "Unable to encode: \"{0}\" as planet: \"{1}\" is not a digit";
                throw new BarcodeLoggingException(MessageFormat.format(format, value, c));
            }
        }

        float nx;
        Float width = getModelElement().getModuleWidth();
        if (width != null) {
            // set width x
            nx = width / barcodePostnet.getX();
            barcodePostnet.setX(width);
            //make sure n is rescaled
            barcodePostnet.setN(barcodePostnet.getN() * nx);
        } else {
            // If no module width is specified fit into the available space
            Rectangle renderBarcodeSize = getLayoutBarcodeSize();
            // Here nx is taken from the natural size before fitWidth adjusts the bars to the
            // available width.
            nx = renderBarcodeSize.getWidth() / barcodePostnet.getBarcodeSize().getWidth();

            barcodePostnet.fitWidth(renderBarcodeSize.getWidth());
        }
        // rescale bar height and size with same scaling factor as nx
        barcodePostnet.setBarHeight(barcodePostnet.getBarHeight() * nx);
        barcodePostnet.setSize(barcodePostnet.getSize() * nx);
        return barcodePostnet.createFormXObject(getBarcodeColor(), null, drawContext.getDocument());
    }
}
