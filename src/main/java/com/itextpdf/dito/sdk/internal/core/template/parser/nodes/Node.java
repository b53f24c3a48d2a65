package com.itextpdf.dito.sdk.internal.core.template.parser.nodes;

import java.util.List;

/**
 * A wrapper of jsoup {@link com.itextpdf.styledxmlparser.jsoup.nodes.Node} as parent interface to implement other
 * interfaces.
 *
 */
public interface Node {

    String baseUri();

    Node getParentNode();

    Node childNode(int index);

    void remove();

    String outerHtml();

    int childNodeSize();

    Node nextSibling();

    Node previousSibling();

    int siblingIndex();

    Node before(Node node);

    Node after(Node node);

    /**
     * Sub-interfaces narrow the element type of this list through their own child accessors.
     */
    List<? extends Node> childNodes();

    /**
     * Each sub-interface overrides this with its own return type, so copies keep their concrete
     * interface.
     */
    Node deepCopy();

    Object prop(String key);

    void prop(String key, Object value);
}
