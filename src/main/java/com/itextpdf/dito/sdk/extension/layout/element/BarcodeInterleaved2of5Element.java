/*
 * Interleaved 2 of 5 barcode element with no fields of its own. It forwards the caller's checksum
 * and display choices, colour and text placement to the parent and fixes the remaining two flags.
 */
package com.itextpdf.dito.sdk.extension.layout.element;

import com.itextpdf.dito.sdk.extension.layout.BarcodeTextHorizontalAlign;
import com.itextpdf.dito.sdk.extension.layout.BarcodeTextVerticalPlacement;
import com.itextpdf.dito.sdk.extension.layout.renderer.BarcodeInterleaved2of5Renderer;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.layout.properties.TransparentColor;

public class BarcodeInterleaved2of5Element extends AbstractDisplayText1DBarcodeElement<BarcodeInterleaved2of5Element> {

    public BarcodeInterleaved2of5Element(PdfFormXObject placeholder, String value, Float moduleWidth,
                                         boolean generateChecksum, boolean displayValue, boolean displayChecksum, TransparentColor fontColor,
                                         BarcodeTextVerticalPlacement textVerticalPlacement, BarcodeTextHorizontalAlign textHorizontalAlign) {
        // false fills displayStartEnd and true fills hideGuardBars, so callers cannot set either
        // of them for this format.
        super(placeholder, value, moduleWidth, generateChecksum, displayValue, displayChecksum, false,
                true, fontColor, textVerticalPlacement, textHorizontalAlign);
    }

    @Override
    protected BarcodeInterleaved2of5Renderer makeNewRenderer() {
        return new BarcodeInterleaved2of5Renderer(this);
    }
}
