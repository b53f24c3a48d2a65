/*
 * Wraps a jsoup comment node as a parser Comment, copying it by cloning the jsoup comment and
 * rewrapping the clone through Wrapper.wrap.
 */
package com.itextpdf.dito.sdk.internal.core.template.parser.impl.jsoup;

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Comment;

public class JsoupComment extends JsoupNode implements Comment {
    JsoupComment(com.itextpdf.styledxmlparser.jsoup.nodes.Comment node) {
        super(node);
    }

    @Override
    public JsoupComment deepCopy() {
        return (JsoupComment) Wrapper.wrap((com.itextpdf.styledxmlparser.jsoup.nodes.Comment) getUnderlineNode().clone());
    }
}
