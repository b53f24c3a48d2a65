/*
 * Element-level contract of the wrapper tree, built on Node. It covers attribute, HTML and text
 * access, tag renaming and child insertion. It also covers lookups by id, tag, class, attribute or
 * CSS query, plus form state, keyed data and event listener hooks.
 */
package com.itextpdf.dito.sdk.internal.core.template.parser.nodes;

import java.util.List;

/**
 * This is a wrapper of jsoup {@link com.itextpdf.styledxmlparser.jsoup.nodes.Element}
 *
 */
public interface Element extends Node {
    String attrNonNull(String attributeKey);

    String attr(String attributeKey);

    Attributes attributes();

    Element attr(String attributeKey, String attributeValue);

    boolean hasAttr(String attributeKey);

    Element removeAttr(String attributeKey);

    String html();

    Appendable html(Appendable appendable);

    Element html(String html);

    String tagName();

    Element tagName(String tagName);

    String id();

    /**
     * Lookups return lists declared with a wildcard, so an implementation can return its own
     * element type, as Selector does with lists of JsoupElement.
     */
    List<? extends Element> select(String cssQuery);

    List<? extends Element> getChildren();

    List<? extends TextNode> textNodes();

    List<? extends DataNode> dataNodes();

    Element append(String html);

    Element appendChild(Node child);

    Element prependChild(Node child);

    Element insertChild(int index, Node child);

    Element empty();

    String text();

    Element text(String text);

    Element getElementById(String id);

    List<? extends Element> getElementsByTag(String tagName);

    List<? extends Element> getElementsByClass(String className);

    List<? extends Element> getElementsByAttribute(String attributeKey);

    List<? extends Element> getElementsByAttributeValue(String attributeKey, String attributeValue);

    boolean isBlock();

    /**
     * The copy's type is narrowed to Element, so callers need no cast.
     */
    @Override
    Element deepCopy();

    boolean getSelected();

    void setSelected(boolean selected);

    boolean getChecked();

    void setChecked(boolean checked);

    String getValue();

    void setValue(String value);

    int index();

    Element insertAfter(Node node);

    Object data(String key, Object data);

    Object data(String key);

    /**
     * All three arguments are typed Object, so the interface puts no limit on the event name,
     * listener or extras.
     */
    void addEventListener(Object eventName, Object listener, Object extras);

    List<? extends Element> children();

    List<? extends Element> children(CharSequence cssQuery);

    List<? extends Element> find(String cssQuery);
}
