package com.itextpdf.dito.sdk.internal.core.template.parser.impl.jsoup;

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.TextNode;

/**
 * A model class to contain textual nodes. It wraps jsoup's text node and implements {@link TextNode}.
 */
public class JsoupTextNode extends JsoupNode implements TextNode {

    /**
     * Package-private, so existing parsed text nodes are wrapped through Wrapper.
     */
    JsoupTextNode(com.itextpdf.styledxmlparser.jsoup.nodes.TextNode textNode) {
        super(textNode);
    }

    /**
     * Creates a stand-alone text node that is not attached to any document.
     */
    public JsoupTextNode(String text) {
        this(new com.itextpdf.styledxmlparser.jsoup.nodes.TextNode(text));
    }

    /**
     * Create and return a copy of this object.
     *
     * @return A copy of this object
     */
    @Override
    public JsoupTextNode deepCopy() {
        // The underlying jsoup node is cloned and then wrapped again, so the copy shares no jsoup
        // node with this one.
        return (JsoupTextNode) Wrapper.wrap((com.itextpdf.styledxmlparser.jsoup.nodes.TextNode) this.getUnderlineNode()
                .clone());
    }

    /**
     * Test if this text node is blank -- that is, empty or only whitespace (including none breaking space).
     *
     * @return {@code true} if this text node is empty or only whitespace, {@code false} otherwise
     */
    @Override
    public boolean isBlank() {
        return getUnderlineTextNode().isBlank();
    }

    /**
     * The cast holds because both constructors accept only a jsoup text node.
     */
    com.itextpdf.styledxmlparser.jsoup.nodes.TextNode getUnderlineTextNode() {
        return (com.itextpdf.styledxmlparser.jsoup.nodes.TextNode) this.getUnderlineNode();
    }
}
