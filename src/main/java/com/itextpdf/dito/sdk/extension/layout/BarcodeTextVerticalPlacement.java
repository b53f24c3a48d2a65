package com.itextpdf.dito.sdk.extension.layout;

import com.itextpdf.dito.sdk.util.EnumUtil;

/**
 * Placement of a 1D barcode's text above or below the bars, parsed from
 * data-dito-barcode-displayed-value-vertical-placement ("top", "bottom").
 */
public enum BarcodeTextVerticalPlacement {
    TOP,
    BOTTOM;

    /**
     * Returns null for an unknown or null value.
     */
    public static BarcodeTextVerticalPlacement parse(String value) {
        return EnumUtil.parseFromPrettyId(value, BarcodeTextVerticalPlacement::valueOf);
    }
}
