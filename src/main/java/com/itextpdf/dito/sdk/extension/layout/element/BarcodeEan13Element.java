/*
 * EAN-13 variant of the EAN element. It supplies the BarcodeEAN subtype constant and the number of
 * digits expected in the value.
 */
package com.itextpdf.dito.sdk.extension.layout.element;

import com.itextpdf.barcodes.BarcodeEAN;
import com.itextpdf.dito.sdk.extension.layout.BarcodeTextVerticalPlacement;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.layout.properties.TransparentColor;

public class BarcodeEan13Element extends BarcodeEanElement<BarcodeEan13Element> {

    public BarcodeEan13Element(PdfFormXObject placeholder, String value, Float moduleWidth, boolean displayValue, boolean hideGuardBars,
                               TransparentColor fontColor, BarcodeTextVerticalPlacement textVerticalPlacement) {
        super(placeholder, value, moduleWidth, displayValue, hideGuardBars, fontColor, textVerticalPlacement);
    }

    @Override
    public int getSubtype() {
        return BarcodeEAN.EAN13;
    }

    /**
     * 12 is one fewer than the 13 digits of an EAN-13 symbol. The base class forces
     * generateChecksum to true, so this length leaves out the check digit.
     */
    @Override
    public int getExpectedValueLength() {
        return 12;
    }
}
