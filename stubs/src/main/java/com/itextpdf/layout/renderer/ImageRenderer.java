// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.renderer;

import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.layout.element.Image;
import com.itextpdf.layout.layout.LayoutArea;
import com.itextpdf.layout.layout.LayoutContext;
import com.itextpdf.layout.layout.LayoutResult;
import com.itextpdf.layout.properties.HorizontalAlignment;
import com.itextpdf.layout.properties.Property;

/** Lays out an image at its size (or the width/height set on it) and draws its XObject there. */
public class ImageRenderer extends AbstractRenderer {
    protected float imageWidth;
    protected float imageHeight;

    public ImageRenderer(Image image) {
        super(image);
    }

    @Override
    public Image getModelElement() {
        return (Image) modelElement;
    }

    @Override
    public LayoutResult layout(LayoutContext layoutContext) {
        LayoutArea area = layoutContext.getArea();
        Rectangle box = area.getBBox();
        Image image = getModelElement();
        imageWidth = image.getImageWidth();
        imageHeight = image.getImageHeight();
        Float width = retrieveWidth(box.getWidth());
        Float height = retrieveHeight();
        float w = width != null ? width : height != null && imageHeight > 0 ? imageWidth * height / imageHeight : imageWidth;
        float h = height != null ? height : width != null && imageWidth > 0 ? imageHeight * width / imageWidth : imageHeight;
        float[] m = getMargins(box.getWidth());
        // Only margins are added around the image size here; iText's ImageRenderer also counts
        // borders and paddings and applies auto-scaling and rotation, which this stub ignores.
        float occupiedWidth = w + m[1] + m[3];
        float occupiedHeight = h + m[0] + m[2];
        if (occupiedHeight > box.getHeight() + EPS) {
            return new LayoutResult(LayoutResult.NOTHING, null, null, this);
        }
        float left = box.getX();
        HorizontalAlignment alignment = getProperty(Property.HORIZONTAL_ALIGNMENT);
        if (alignment == HorizontalAlignment.CENTER) {
            left += (box.getWidth() - occupiedWidth) / 2;
        } else if (alignment == HorizontalAlignment.RIGHT) {
            left += box.getWidth() - occupiedWidth;
        }
        if (image.getFixedPosition() != null) {
            left = image.getFixedPosition()[0];
        }
        float top = box.getY() + box.getHeight();
        float bottom = image.getFixedPosition() != null ? image.getFixedPosition()[1] : top - occupiedHeight;
        occupiedArea = new LayoutArea(area.getPageNumber(), new Rectangle(left, bottom, occupiedWidth, occupiedHeight));
        return new LayoutResult(LayoutResult.FULL, occupiedArea, this, null);
    }

    @Override
    public void draw(DrawContext drawContext) {
        if (occupiedArea == null) {
            return;
        }
        super.draw(drawContext);
        Image image = getModelElement();
        Rectangle box = getBorderBox();
        // A raster image XObject is never drawn in this stub, unlike iText, which draws both image
        // and form XObjects.
        if (image.getXObject() instanceof PdfFormXObject && box.getWidth() > 0 && box.getHeight() > 0) {
            drawContext.getCanvas().addXObjectFittedIntoRectangle((PdfFormXObject) image.getXObject(), box);
        }
    }

    @Override
    public void drawChildren(DrawContext drawContext) {
    }

    @Override
    public IRenderer getNextRenderer() {
        return new ImageRenderer(getModelElement());
    }
}
