/*
 * Adds a module width to the shared barcode element for one-dimensional barcode types. Renderers
 * read it back through getModuleWidth.
 */
package com.itextpdf.dito.sdk.extension.layout.element;

import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;

public abstract class Abstract1DBarcodeElement<T extends Abstract1DBarcodeElement>
        extends AbstractBarcodeElement<T> {
    /**
     * Boxed, so a null width is stored and returned as is.
     */
    private final Float moduleWidth;

    protected Abstract1DBarcodeElement(PdfFormXObject placeholder, String value,
            Float moduleWidth) {
        super(placeholder, value);
        this.moduleWidth = moduleWidth;
    }

    public Float getModuleWidth() {
        return moduleWidth;
    }
}
