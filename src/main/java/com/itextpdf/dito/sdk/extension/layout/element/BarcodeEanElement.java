/*
 * Shared base for the EAN variants. It pins checksum generation and checksum display on, start/end
 * display off and text centred, and leaves value display, guard bars, colour and vertical
 * placement to the caller. Subclasses name the BarcodeEAN subtype and the expected value length,
 * and all of them share one generic BarcodeEanRenderer.
 */
package com.itextpdf.dito.sdk.extension.layout.element;

import com.itextpdf.dito.sdk.extension.layout.BarcodeTextHorizontalAlign;
import com.itextpdf.dito.sdk.extension.layout.BarcodeTextVerticalPlacement;
import com.itextpdf.dito.sdk.extension.layout.renderer.BarcodeEanRenderer;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.layout.properties.TransparentColor;

public abstract class BarcodeEanElement<T extends BarcodeEanElement> extends AbstractDisplayText1DBarcodeElement<T> {

    protected BarcodeEanElement(PdfFormXObject placeholder, String value, Float moduleWidth, boolean displayValue, boolean hideGuardBars,
                                TransparentColor fontColor, BarcodeTextVerticalPlacement textVerticalPlacement) {
        super(placeholder, value, moduleWidth, true, displayValue, true, false,
                hideGuardBars, fontColor, textVerticalPlacement, BarcodeTextHorizontalAlign.CENTER);
    }

    public abstract int getSubtype();

    public abstract int getExpectedValueLength();

    @Override
    protected BarcodeEanRenderer<T> makeNewRenderer() {
        // The unchecked cast matches only because each subclass binds T to its own class, as the
        // EAN-13 and EAN-8 elements do.
        return new BarcodeEanRenderer<>((T) this);
    }
}
