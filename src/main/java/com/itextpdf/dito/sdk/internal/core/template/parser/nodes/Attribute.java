package com.itextpdf.dito.sdk.internal.core.template.parser.nodes;

/**
 * This is a wrapper of jsoup {@link com.itextpdf.styledxmlparser.jsoup.nodes.Attribute}
 *
 */
public interface Attribute {

    /**
     * Get the key (name) of this attribute.
     *
     * @return The key
     */
    String getKey();

    /**
     * Get the value of this attribute.
     *
     * @return The value
     */
    String getValue();

    /**
     * Create a stand-alone, deep copy of this attribute.
     *
     * @return a deep copy
     */
    Attribute deepCopy();
}
