/*
 * Maps each horizontal slot of a page margin to the lowercase value stored under one shared
 * attribute name; MarginElementSpecificity joins these values into ids such as top-center-default.
 */
package com.itextpdf.dito.sdk.core.template.margin;

import com.itextpdf.dito.sdk.core.template.attribute.AttributeWrapper;

/**
 * Enum that represents horizontal position of the margin area.
 * Defines element attribute name: data-dito-page-margin-horizontal-position.
 */
public enum MarginElementHorizontalPosition implements AttributeWrapper {
    LEFT("left"),
    CENTER("center"),
    RIGHT("right");

    private final String attributeValue;

    MarginElementHorizontalPosition(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    @Override
    public String getAttributeName() {
        // The name is the same for all three constants; only the value tells them apart.
        return "data-dito-page-margin-horizontal-position";
    }

    @Override
    public String getAttributeValue() {
        return attributeValue;
    }
}
