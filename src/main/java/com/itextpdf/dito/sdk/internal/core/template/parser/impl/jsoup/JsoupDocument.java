/*
 * Wraps a jsoup document, giving access to its head, body and root html element and creating
 * elements tied to it. The three lookups search the descendants by tag name and return the first
 * match, or null when none exists. Elements with content are built by parsing markup as a fragment
 * in this document's context.
 */
package com.itextpdf.dito.sdk.internal.core.template.parser.impl.jsoup;

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Document;

import java.nio.charset.Charset;
import java.util.List;

public class JsoupDocument extends JsoupElement implements Document {
    JsoupDocument(com.itextpdf.styledxmlparser.jsoup.nodes.Document document) {
        super(document);
    }

    public JsoupDocument(String baseUri) {
        this(new com.itextpdf.styledxmlparser.jsoup.nodes.Document(baseUri));
    }

    @Override
    public JsoupElement head() {
        return getFirst(getElementsByTag("head"));
    }

    @Override
    public JsoupElement body() {
        return getFirst(getElementsByTag("body"));
    }

    @Override
    public JsoupElement documentElement() {
        return getFirst(getElementsByTag("html"));
    }

    @Override
    public JsoupElement createElement(String tagName) {
        return new JsoupElement(getUnderlineDocument().createElement(tagName));
    }

    /**
     * Wraps content in the tag and parses it; the result must be exactly one node and that node an
     * element, or IllegalArgumentException is thrown. For example ("p", "Hi") parses "<p>Hi</p>"
     * into one p element.
     */
    @Override
    public JsoupElement createElement(String tagName, String content) {
        String fullContent = "<" + tagName + ">" + content + "</" + tagName + ">";
        List<JsoupNode> nodes = JsoupTemplateParser.parseFragment(fullContent, this, baseUri());
        JsoupNode result = nodes.size() == 1 ? nodes.get(0) : null;
        if (result instanceof JsoupElement) {
            return (JsoupElement) result;
        } else {
            throw new IllegalArgumentException("Unable to create element because of illegal content");
        }
    }

    @Override
    public JsoupDocument deepCopy() {
        return (JsoupDocument) Wrapper.wrap((com.itextpdf.styledxmlparser.jsoup.nodes.Document) getUnderlineNode().clone());
    }

    @Override
    public Charset charset() {
        return getUnderlineDocument().charset();
    }

    /**
     * Sets the charset on the jsoup document and returns this for chaining.
     */
    @Override
    public JsoupDocument charset(Charset charset) {
        getUnderlineDocument().charset(charset);
        return this;
    }

    com.itextpdf.styledxmlparser.jsoup.nodes.Document getUnderlineDocument() {
        return (com.itextpdf.styledxmlparser.jsoup.nodes.Document) getUnderlineNode();
    }

    private static JsoupElement getFirst(List<JsoupElement> elementList) {
        return (elementList == null || elementList.isEmpty()) ? null : elementList.get(0);
    }
}
