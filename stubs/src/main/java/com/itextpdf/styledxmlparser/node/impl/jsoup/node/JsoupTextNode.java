// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.node.impl.jsoup.node;

import com.itextpdf.styledxmlparser.node.ITextNode;
import org.jsoup.nodes.TextNode;

public class JsoupTextNode extends JsoupNode implements ITextNode {
    private final TextNode textNode;

    public JsoupTextNode(TextNode textNode) {
        super(textNode);
        this.textNode = textNode;
    }

    @Override
    public String wholeText() {
        return textNode.getWholeText();
    }
}
