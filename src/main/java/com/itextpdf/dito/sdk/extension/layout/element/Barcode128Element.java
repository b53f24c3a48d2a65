/*
 * Code 128 barcode element that adds a code set choice from the iText barcodes library. Its
 * constructor fixes most inherited flags and leaves only value display, font colour and text
 * placement to the caller.
 */
package com.itextpdf.dito.sdk.extension.layout.element;

import com.itextpdf.barcodes.Barcode128;
import com.itextpdf.dito.sdk.extension.layout.BarcodeTextHorizontalAlign;
import com.itextpdf.dito.sdk.extension.layout.BarcodeTextVerticalPlacement;
import com.itextpdf.dito.sdk.extension.layout.renderer.Barcode128Renderer;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.layout.properties.TransparentColor;

public class Barcode128Element extends AbstractDisplayText1DBarcodeElement<Barcode128Element> {

    private final Barcode128.Barcode128CodeSet codeSet;

    public Barcode128Element(PdfFormXObject placeholder, String value, Float moduleWidth,
                             Barcode128.Barcode128CodeSet codeSet, boolean displayValue, TransparentColor fontColor,
                             BarcodeTextVerticalPlacement textVerticalPlacement, BarcodeTextHorizontalAlign textHorizontalAlign) {
        // In the parent's order, these literals set checksum generation on, checksum display off,
        // start/end display off and guard bars hidden.
        super(placeholder, value, moduleWidth, true, displayValue, false, false,
                true, fontColor, textVerticalPlacement, textHorizontalAlign);

        this.codeSet = codeSet;
    }

    /**
     * Returned as passed, null included, for Barcode128Renderer to apply.
     */
    public Barcode128.Barcode128CodeSet getCodeSet() {
        return codeSet;
    }

    @Override
    protected Barcode128Renderer makeNewRenderer() {
        return new Barcode128Renderer(this);
    }
}
