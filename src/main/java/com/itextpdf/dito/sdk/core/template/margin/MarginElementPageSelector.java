/*
 * Describes the page condition of a margin area: each instance pairs the value written to the
 * element's page selector attribute with the parameters placed after @page in a CSS rule.
 */
package com.itextpdf.dito.sdk.core.template.margin;

import com.itextpdf.dito.sdk.core.template.attribute.AttributeWrapper;

import java.util.Objects;

/**
 * Class that represents additional condition for the margin area.
 * Defines element attribute name: data-dito-header-footer-page-selector. 
 */
public class MarginElementPageSelector implements AttributeWrapper {
    public static final MarginElementPageSelector FIRST = new MarginElementPageSelector("first", ":first");
    public static final MarginElementPageSelector DEFAULT = new MarginElementPageSelector("default", "");
    private final String attributeValue;
    private final String cssPageSelector;

    /**
     * Private, so outside code cannot create further selectors.
     */
    private MarginElementPageSelector(String attributeValue, String cssPageSelector) {
        this.attributeValue = attributeValue;
        this.cssPageSelector = cssPageSelector;
    }

    @Override
    public String getAttributeName() {
        return "data-dito-header-footer-page-selector";
    }

    @Override
    public String getAttributeValue() {
        return attributeValue;
    }

    public String getCssPageRuleParameters() {
        return cssPageSelector;
    }

    /**
     * Compares both strings instead of identity; hashCode hashes the same two fields, so equal
     * instances share a hash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MarginElementPageSelector that = (MarginElementPageSelector) o;
        return Objects.equals(attributeValue, that.attributeValue)
                && Objects.equals(cssPageSelector, that.cssPageSelector);
    }

    @Override
    public int hashCode() {
        return Objects.hash(attributeValue, cssPageSelector);
    }

}
