/*
 * Extends the one-dimensional barcode element with the options for human-readable text: whether to
 * generate and show a checksum, whether to show the value and the start/end characters, whether to
 * hide guard bars, and the text colour and placement. Concrete subclasses fix some of these flags
 * in their super calls, so each type exposes only the options its format uses. Every value is
 * final and set once in the constructor, and the matching renderer reads them through the getters.
 */
package com.itextpdf.dito.sdk.extension.layout.element;

import com.itextpdf.dito.sdk.extension.layout.BarcodeTextHorizontalAlign;
import com.itextpdf.dito.sdk.extension.layout.BarcodeTextVerticalPlacement;
import com.itextpdf.dito.sdk.extension.layout.renderer.AbstractDisplayText1DBarcodeRenderer;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.layout.properties.TransparentColor;

public abstract class AbstractDisplayText1DBarcodeElement<T extends AbstractDisplayText1DBarcodeElement>
        extends Abstract1DBarcodeElement<T> {
    private final boolean generateChecksum;
    private final boolean displayValue;
    private final boolean displayChecksum;
    private final boolean displayStartEnd;
    private final boolean hideGuardBars;
    private final TransparentColor fontColor;
    private final BarcodeTextVerticalPlacement textVerticalPlacement;
    private final BarcodeTextHorizontalAlign textHorizontalAlign;

    /**
     * hideGuardBars arrives boxed and is unboxed into the primitive field on assignment, so
     * passing null throws a NullPointerException. The subclasses shown pass either a literal true
     * or a primitive boolean.
     */
    protected AbstractDisplayText1DBarcodeElement(PdfFormXObject placeholder, String value,
                                                  Float moduleWidth, boolean generateChecksum, boolean displayValue, boolean displayChecksum,
                                                  boolean displayStartEnd, Boolean hideGuardBars, TransparentColor fontColor,
                                                  BarcodeTextVerticalPlacement textVerticalPlacement,
                                                  BarcodeTextHorizontalAlign textHorizontalAlign) {
        super(placeholder, value, moduleWidth);
        this.generateChecksum = generateChecksum;
        this.displayValue = displayValue;
        this.displayChecksum = displayChecksum;
        this.displayStartEnd = displayStartEnd;
        this.fontColor = fontColor;
        this.textVerticalPlacement = textVerticalPlacement;
        this.textHorizontalAlign = textHorizontalAlign;
        this.hideGuardBars = hideGuardBars;
    }

    public boolean isGenerateChecksum() {
        return generateChecksum;
    }

    public boolean isDisplayValue() {
        return displayValue;
    }

    public boolean isDisplayChecksum() {
        return displayChecksum;
    }

    public boolean isDisplayStartEnd() { return displayStartEnd; }

    public boolean isHideGuardBars() {
        return hideGuardBars;
    }

    public TransparentColor getFontColor() {
        return fontColor;
    }

    public BarcodeTextVerticalPlacement getTextVerticalPlacement() {
        return textVerticalPlacement;
    }

    public BarcodeTextHorizontalAlign getTextHorizontalAlign() {
        return textHorizontalAlign;
    }

    /**
     * Narrows the return type, so every concrete subclass must return a renderer built for these
     * text options.
     */
    @Override
    protected abstract AbstractDisplayText1DBarcodeRenderer<T> makeNewRenderer();
}
