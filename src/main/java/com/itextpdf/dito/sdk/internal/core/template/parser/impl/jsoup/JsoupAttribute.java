/*
 * Adapts one attribute of the styledxmlparser jsoup tree to the parser's Attribute interface,
 * holding the jsoup attribute and delegating key and value reads to it.
 */
package com.itextpdf.dito.sdk.internal.core.template.parser.impl.jsoup;

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Attribute;

public class JsoupAttribute implements Attribute {
    private final com.itextpdf.styledxmlparser.jsoup.nodes.Attribute attribute;

    JsoupAttribute(com.itextpdf.styledxmlparser.jsoup.nodes.Attribute attribute) {
        this.attribute = attribute;
    }

    public JsoupAttribute(String key, String value) {
        this(new com.itextpdf.styledxmlparser.jsoup.nodes.Attribute(key, value));
    }

    @Override
    public String getKey() {
        return attribute.getKey();
    }

    @Override
    public String getValue() {
        return attribute.getValue();
    }

    com.itextpdf.styledxmlparser.jsoup.nodes.Attribute getAttribute() {
        return attribute;
    }

    /**
     * Wraps a clone of the held attribute, so later edits to the copy do not reach the original.
     */
    @Override
    public JsoupAttribute deepCopy() {
        return new JsoupAttribute(attribute.clone());
    }
}
