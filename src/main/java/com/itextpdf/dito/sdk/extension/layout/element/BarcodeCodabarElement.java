/*
 * Codabar barcode element that adds chosen start and end characters on top of the inherited text
 * options. The checksum and display flags all come from the caller, while guard bars are always
 * hidden. The renderer returned by makeNewRenderer reads both characters through the getters.
 */
package com.itextpdf.dito.sdk.extension.layout.element;

import com.itextpdf.dito.sdk.extension.layout.BarcodeTextHorizontalAlign;
import com.itextpdf.dito.sdk.extension.layout.BarcodeTextVerticalPlacement;
import com.itextpdf.dito.sdk.extension.layout.CodabarStartEndCharacter;
import com.itextpdf.dito.sdk.extension.layout.renderer.BarcodeCodabarRenderer;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.layout.properties.TransparentColor;

public class BarcodeCodabarElement extends AbstractDisplayText1DBarcodeElement<BarcodeCodabarElement> {
    private final CodabarStartEndCharacter startCharacter;
    private final CodabarStartEndCharacter endCharacter;

    /**
     * The start and end characters come before the boolean flags here, so positional callers must
     * follow this order rather than the parent's.
     */
    public BarcodeCodabarElement(PdfFormXObject placeholder, String value, Float moduleWidth,
                                 CodabarStartEndCharacter startCharacter, CodabarStartEndCharacter endCharacter, boolean generateChecksum,
                                 boolean displayValue, boolean displayChecksum, boolean displayStartEnd, TransparentColor fontColor,
                                 BarcodeTextVerticalPlacement textVerticalPlacement, BarcodeTextHorizontalAlign textHorizontalAlign) {
        // The literal true fills hideGuardBars. textHorizontalAlign is passed through, so the
        // caller controls text alignment, unlike the EAN types.
        super(placeholder, value, moduleWidth, generateChecksum, displayValue, displayChecksum, displayStartEnd,
                true, fontColor, textVerticalPlacement, textHorizontalAlign);

        // Both characters are stored without a null check and handed to the renderer as given.
        this.startCharacter = startCharacter;
        this.endCharacter = endCharacter;
    }

    public CodabarStartEndCharacter getStartCharacter() {
        return startCharacter;
    }

    public CodabarStartEndCharacter getEndCharacter() {
        return endCharacter;
    }

    @Override
    protected BarcodeCodabarRenderer makeNewRenderer() {
        return new BarcodeCodabarRenderer(this);
    }
}
