// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.element;

import com.itextpdf.kernel.pdf.tagutils.AccessibilityProperties;
import com.itextpdf.kernel.pdf.tagutils.DefaultAccessibilityProperties;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.kernel.pdf.xobject.PdfXObject;
import com.itextpdf.layout.renderer.IRenderer;
import com.itextpdf.layout.renderer.ImageRenderer;
import com.itextpdf.layout.tagging.IAccessibleElement;

/** An image: an XObject drawn at its size. */
public class Image extends AbstractElement<Image> implements ILeafElement, IAccessibleElement {
    protected PdfXObject xObject;
    protected DefaultAccessibilityProperties tagProperties;
    private float[] fixedPosition;

    public Image(PdfFormXObject xObject) {
        this.xObject = xObject;
    }

    public Image(PdfFormXObject xObject, float left, float bottom) {
        this(xObject);
        this.fixedPosition = new float[] {left, bottom};
    }

    public PdfXObject getXObject() {
        return xObject;
    }

    public float getImageWidth() {
        return xObject instanceof PdfFormXObject ? ((PdfFormXObject) xObject).getWidth() : 0;
    }

    public float getImageHeight() {
        return xObject instanceof PdfFormXObject ? ((PdfFormXObject) xObject).getHeight() : 0;
    }

    /** The left and bottom the image was given at construction, or null. */
    public float[] getFixedPosition() {
        return fixedPosition;
    }

    @Override
    public AccessibilityProperties getAccessibilityProperties() {
        if (tagProperties == null) {
            tagProperties = new DefaultAccessibilityProperties("Figure");
        }
        return tagProperties;
    }

    @Override
    protected IRenderer makeNewRenderer() {
        return new ImageRenderer(this);
    }
}
