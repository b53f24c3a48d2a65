package com.itextpdf.dito.sdk.html2dito.builder.type;

import com.itextpdf.dito.sdk.util.EnumUtil;

/**
 * Enumeration of input types for a <b>DITO</b> build process.
 */
public enum InputType {
    /**
     * html.
     */
    HTML,
    /**
     * htm.
     */
    HTM,
    /**
     * zip.
     */
    ZIP;

    /**
     * Inverse of getId: parses an id in the form getId returns, resolving it through valueOf.
     */
    public static InputType buildFromId(String id) {
        return EnumUtil.parseFromPrettyId(id, InputType::valueOf);
    }

    public String getId() {
        return EnumUtil.prettyId(this);
    }
}
