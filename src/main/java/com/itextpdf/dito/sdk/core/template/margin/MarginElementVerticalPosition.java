package com.itextpdf.dito.sdk.core.template.margin;

import com.itextpdf.dito.sdk.core.template.attribute.AttributeWrapper;

/**
 * Enum that represents vertical position of the margin area.
 * Defines element attribute name: data-dito-page-margin-vertical-position. 
 */
public enum MarginElementVerticalPosition implements AttributeWrapper {
    TOP("top"),
    BOTTOM("bottom");

    private final String attributeValue;

    MarginElementVerticalPosition(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    @Override
    public String getAttributeName() {
        // All constants share this attribute name. Only top and bottom exist, so rule names always
        // start with "top-" or "bottom-", for example "bottom-left".
        return "data-dito-page-margin-vertical-position";
    }

    @Override
    public String getAttributeValue() {
        return attributeValue;
    }

}
