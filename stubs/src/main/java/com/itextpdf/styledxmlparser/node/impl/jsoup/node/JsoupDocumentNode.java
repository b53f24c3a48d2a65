// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.node.impl.jsoup.node;

import com.itextpdf.styledxmlparser.node.IDocumentNode;
import org.jsoup.nodes.Document;

public class JsoupDocumentNode extends JsoupElementNode implements IDocumentNode {
    private final Document document;

    public JsoupDocumentNode(Document document) {
        super(document);
        this.document = document;
    }

    public Document getDocument() {
        return document;
    }
}
