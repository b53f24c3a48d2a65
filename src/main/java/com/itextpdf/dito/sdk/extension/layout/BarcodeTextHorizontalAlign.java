package com.itextpdf.dito.sdk.extension.layout;

import com.itextpdf.dito.sdk.util.EnumUtil;

/**
 * Horizontal alignment of a 1D barcode's text, parsed from
 * data-dito-barcode-displayed-value-horizontal-align ("left", "center", "right").
 */
public enum BarcodeTextHorizontalAlign {
    LEFT(0),
    CENTER(1),
    RIGHT(2);

    private final int value;

    BarcodeTextHorizontalAlign(int value) {
        this.value = value;
    }

    /**
     * The alignment code handed to the barcode's setTextAlignment: 0 left, 1 center, 2 right.
     */
    public int getValue() {
        return value;
    }

    /**
     * Returns null for an unknown or null value.
     */
    public static BarcodeTextHorizontalAlign parse(String value) {
        return EnumUtil.parseFromPrettyId(value, BarcodeTextHorizontalAlign::valueOf);
    }
}
