/*
 * Code 39 barcode element that passes every inherited text flag through from the caller except
 * guard bars, which it hides. It also adds an isExtended switch that is exposed to its renderer.
 */
package com.itextpdf.dito.sdk.extension.layout.element;

import com.itextpdf.dito.sdk.extension.layout.BarcodeTextHorizontalAlign;
import com.itextpdf.dito.sdk.extension.layout.BarcodeTextVerticalPlacement;
import com.itextpdf.dito.sdk.extension.layout.renderer.Barcode39Renderer;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.layout.properties.TransparentColor;

public class Barcode39Element extends AbstractDisplayText1DBarcodeElement<Barcode39Element> {
    private final boolean isExtended;

    public Barcode39Element(PdfFormXObject placeholder, String value, Float moduleWidth,
                             boolean generateChecksum, boolean displayValue, boolean displayChecksum, boolean displayStartEnd, TransparentColor fontColor,
                            BarcodeTextVerticalPlacement textVerticalPlacement, BarcodeTextHorizontalAlign textHorizontalAlign, boolean isExtended) {
        // The literal true fills the hideGuardBars slot. The other arguments go through unchanged,
        // in the parent's order.
        super(placeholder, value, moduleWidth, generateChecksum, displayValue, displayChecksum,
                displayStartEnd, true, fontColor, textVerticalPlacement, textHorizontalAlign);

        this.isExtended = isExtended;
    }

    /**
     * Read by the renderer created in makeNewRenderer. The element itself does nothing with the
     * value beyond storing it.
     */
    public boolean isExtended() {
        return isExtended;
    }

    @Override
    protected Barcode39Renderer makeNewRenderer() {
        return new Barcode39Renderer(this);
    }
}
