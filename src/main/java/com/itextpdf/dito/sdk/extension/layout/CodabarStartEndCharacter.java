package com.itextpdf.dito.sdk.extension.layout;

import com.itextpdf.dito.sdk.util.EnumUtil;

/**
 * The start and end characters a Codabar code may carry; toString() gives the character itself.
 */
public enum CodabarStartEndCharacter {
    A,
    B,
    C,
    D;

    /**
     * Returns null for an unknown or null value.
     */
    public static CodabarStartEndCharacter parse(String value) {
        return EnumUtil.parseFromPrettyId(value, CodabarStartEndCharacter::valueOf);
    }
}
