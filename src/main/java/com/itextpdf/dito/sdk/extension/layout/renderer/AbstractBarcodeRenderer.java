/*
 * Lays out and draws barcode elements as images. During layout, the element's form XObject is
 * sized from the resolved width and height. During drawing, a view box of that size is built, a
 * subclass supplies the barcode XObject through drawBarcode, and the barcode is scaled down if
 * needed and centered. The view box is then handed to the element before the parent image drawing
 * runs. A missing value, a missing size and any Exception thrown while drawing are logged instead
 * of propagated, so a bad barcode is skipped without stopping the document.
 */
package com.itextpdf.dito.sdk.extension.layout.renderer;

import com.itextpdf.dito.sdk.extension.layout.element.AbstractBarcodeElement;
import com.itextpdf.dito.sdk.log.PdfProductionLoggerFactory;
import com.itextpdf.dito.sdk.output.exception.BarcodeLoggingException;
import com.itextpdf.kernel.colors.Color;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.PdfArray;
import com.itextpdf.kernel.pdf.canvas.PdfCanvas;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.layout.layout.LayoutContext;
import com.itextpdf.layout.layout.LayoutResult;
import com.itextpdf.layout.properties.ObjectFit;
import com.itextpdf.layout.properties.Property;
import com.itextpdf.layout.properties.TransparentColor;
import com.itextpdf.layout.renderer.DrawContext;
import com.itextpdf.layout.renderer.ImageRenderer;
import com.itextpdf.layout.renderer.objectfit.ObjectFitApplyingResult;
import com.itextpdf.layout.renderer.objectfit.ObjectFitCalculator;

import java.text.MessageFormat;

/**
 * Abstract barcode renderer that defines common for all barcodes place in layout and resize.
 *
 * @param <T> type of {@link AbstractBarcodeElement}.
 */
public abstract class AbstractBarcodeRenderer<T extends AbstractBarcodeElement> extends ImageRenderer {

    /**
     * Any positive width works here, because getLayoutBarcodeSize only checks whether both
     * dimensions resolve and then reads the actual size from the XObject set during layout.
     */
    private static final float DUMMY_PARENT_WIDTH = 100f;

    protected AbstractBarcodeRenderer(T barcodeElement) {
        super(barcodeElement);
    }

    @Override
    public T getModelElement() {
        return (T) super.getModelElement();
    }

    @Override
    public LayoutResult layout(LayoutContext layoutContext) {
        // The available area width is passed to retrieveWidth as the parent width. When both
        // dimensions resolve, the XObject bbox and the image size fields are replaced before the
        // parent layout runs, so the image is laid out at the requested size.
        final Rectangle imageSize = getBarcodeSize(layoutContext.getArea().getBBox().getWidth());
        if (imageSize != null) {
            getModelElement().getXObject().setBBox(new PdfArray(imageSize));
            imageWidth = imageSize.getWidth();
            imageHeight = imageSize.getHeight();
        }
        return super.layout(layoutContext);
    }

    /**
     * Returns the next renderer.
     *
     * {@inheritDoc}
     */
    @Override
    public abstract AbstractBarcodeRenderer<T> getNextRenderer();


    @Override
    public void draw(DrawContext drawContext) {
        try {
            Rectangle viewBoxSize = getLayoutBarcodeSize();
            // The value is checked first, so when the value and the size are both missing only the
            // missing-value error is logged.
            if (getModelElement().getValue() == null) {
                PdfProductionLoggerFactory.getLogger(getClass()).error(
                        "No value is specified for barcode element");
            } else if (viewBoxSize == null) {
                PdfProductionLoggerFactory.getLogger(getClass()).error(
                        "Width and height properties must be specified for barcode view");
            } else {
                float viewBoxWidth = viewBoxSize.getWidth();
                float viewBoxHeight = viewBoxSize.getHeight();

                PdfFormXObject viewBox = new PdfFormXObject(new Rectangle(viewBoxWidth, viewBoxHeight));
                PdfCanvas viewBoxCanvas = new PdfCanvas(viewBox, drawContext.getDocument());
                // The font color's opacity is applied to the view box canvas, and the barcode
                // drawn into it inherits that transparency.
                TransparentColor color = getTransparentBarcodeColor();
                if (color != null) {
                    color.applyFillTransparency(viewBoxCanvas);
                }

                PdfFormXObject barcode = drawBarcode(drawContext);
                // SCALE_DOWN only shrinks the barcode. A 200x50 barcode in a 100x100 view box
                // renders at 100x25 and logs the warning, with x = 0 and y = 37.5. An 80x40
                // barcode keeps its size and is centered at x = 10, y = 30.
                ObjectFitApplyingResult renderedImageSize = ObjectFitCalculator.calculateRenderedImageSize(
                        ObjectFit.SCALE_DOWN, barcode.getWidth(), barcode.getHeight(),
                        viewBoxWidth, viewBoxHeight);
                if (renderedImageSize.getRenderedImageWidth() < barcode.getWidth()) {
                    PdfProductionLoggerFactory.getLogger(getClass()).warn(
                            MessageFormat.format("Unable to fit barcode with value: \"{0}\", it will be downscaled",
                                    getModelElement().getValue()));
                }
                double x = (viewBoxWidth - renderedImageSize.getRenderedImageWidth()) / 2d;
                double y = (viewBoxHeight - renderedImageSize.getRenderedImageHeight()) / 2d;
                viewBoxCanvas.addXObjectFittedIntoRectangle(barcode, new Rectangle(
                        (float) x,
                        (float) y,
                        (float) renderedImageSize.getRenderedImageWidth(),
                        (float) renderedImageSize.getRenderedImageHeight()));
                // The content must be set before the parent draw, which draws the element's image.
                getModelElement().setBarcodeContent(viewBox);
                super.draw(drawContext);
            }
        } catch (BarcodeLoggingException expected) {
            PdfProductionLoggerFactory.getLogger(getClass()).error(expected.getMessage(), expected.getCause());
        } catch (Exception unexpected) {
            PdfProductionLoggerFactory.getLogger(getClass()).error("Error while rendering barcode", unexpected);
        }
    }

    /**
     * Returns transparent barcode color.
     *
     * @return {@link TransparentColor} object.
     */
    protected TransparentColor getTransparentBarcodeColor() {
        return getPropertyAsTransparentColor(Property.FONT_COLOR);
    }

    /**
     * Returns barcode color.
     *
     * @return barcode color.
     */
    protected Color getBarcodeColor() {
        TransparentColor transparentColor = getTransparentBarcodeColor();
        // Returns null when no font color property resolves.
        return transparentColor != null ? transparentColor.getColor() : null;
    }

    protected Rectangle getBarcodeSize(float parentWidth) {
        // Both dimensions are required. If either is missing the method returns null, so layout
        // keeps the XObject's size and draw logs the missing size error.
        Float width = retrieveWidth(parentWidth);
        Float height = retrieveHeight();
        if (width != null && height != null) {
            return new Rectangle(width.floatValue(), height.floatValue());
        }
        // Width and height were not specified
        return null;
    }

    protected Rectangle getLayoutBarcodeSize() {
        if (getBarcodeSize(DUMMY_PARENT_WIDTH) != null) {
            float viewBoxWidth = getModelElement().getXObject().getWidth();
            float viewBoxHeight = getModelElement().getXObject().getHeight();
            return new Rectangle(viewBoxWidth, viewBoxHeight);
        } else {
            return null;
        }
    }

    protected abstract PdfFormXObject drawBarcode(DrawContext drawContext);
}
