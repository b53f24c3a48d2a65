/*
 * Base layout element for every barcode type. It starts as an Image that shows a placeholder form
 * XObject and keeps the string to encode, and a renderer can later swap in the real barcode
 * content and tagging properties. Subclasses supply their renderer through makeNewRenderer, typed
 * by the self-referencing T.
 */
package com.itextpdf.dito.sdk.extension.layout.element;

import com.itextpdf.dito.sdk.extension.layout.renderer.AbstractBarcodeRenderer;
import com.itextpdf.kernel.pdf.tagutils.DefaultAccessibilityProperties;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.layout.element.Image;

public abstract class AbstractBarcodeElement<T extends AbstractBarcodeElement> extends Image {
    private final String value;

    protected AbstractBarcodeElement(PdfFormXObject placeholder, String value) {
        super(placeholder);
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * The cast holds for content set through the constructor and setBarcodeContent, since both
     * accept only a PdfFormXObject.
     */
    public PdfFormXObject getXObject() {
        return (PdfFormXObject)super.getXObject();
    }

    public void setBarcodeContent(PdfFormXObject content) {
        // Replaces the Image's inherited xObject, so later reads through getXObject return the new
        // content instead of the placeholder.
        xObject = content;
    }

    public void setAccessibilityProperties(DefaultAccessibilityProperties properties) {
        tagProperties = properties;
    }

    @Override
    protected abstract AbstractBarcodeRenderer<T> makeNewRenderer();
}
