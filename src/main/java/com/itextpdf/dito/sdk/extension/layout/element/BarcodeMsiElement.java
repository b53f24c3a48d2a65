/*
 * MSI barcode element with no fields of its own. It forwards the caller's checksum and display
 * choices, colour and text placement, and returns BarcodeMsiRenderer for drawing.
 */
package com.itextpdf.dito.sdk.extension.layout.element;

import com.itextpdf.dito.sdk.extension.layout.BarcodeTextHorizontalAlign;
import com.itextpdf.dito.sdk.extension.layout.BarcodeTextVerticalPlacement;
import com.itextpdf.dito.sdk.extension.layout.renderer.BarcodeMsiRenderer;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.layout.properties.TransparentColor;

public class BarcodeMsiElement extends AbstractDisplayText1DBarcodeElement<BarcodeMsiElement> {
    public BarcodeMsiElement(PdfFormXObject placeholder, String value, Float moduleWidth, boolean generateChecksum,
                             boolean displayValue, boolean displayChecksum, TransparentColor fontColor,
                             BarcodeTextVerticalPlacement textVerticalPlacement, BarcodeTextHorizontalAlign textHorizontalAlign) {
        // false fills displayStartEnd and true fills hideGuardBars, so start/end text and guard
        // bars are fixed for every MSI element.
        super(placeholder, value, moduleWidth, generateChecksum, displayValue, displayChecksum, false,
                true, fontColor, textVerticalPlacement, textHorizontalAlign);
    }

    @Override
    protected BarcodeMsiRenderer makeNewRenderer() {
        return new BarcodeMsiRenderer(this);
    }
}
