// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.node.impl.jsoup.node;

import com.itextpdf.styledxmlparser.node.INode;
import org.jsoup.nodes.DataNode;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

import java.util.ArrayList;
import java.util.List;

/** A thin wrapper over a jsoup node; children are wrapped on first use. */
public abstract class JsoupNode implements INode {
    private final Node node;
    private INode parent;
    private List<INode> children;

    protected JsoupNode(Node node) {
        this.node = node;
    }

    @Override
    public List<INode> childNodes() {
        // Children are wrapped only on the first call, so parentNode() stays null until the
        // parent's childNodes() has run; iText links parents and children while parsing.
        if (children == null) {
            children = new ArrayList<>();
            for (Node child : node.childNodes()) {
                JsoupNode wrapped = wrap(child);
                if (wrapped != null) {
                    wrapped.parent = this;
                    children.add(wrapped);
                }
            }
        }
        return children;
    }

    @Override
    public void addChild(INode child) {
        childNodes().add(child);
        if (child instanceof JsoupNode) {
            ((JsoupNode) child).parent = this;
        }
    }

    @Override
    public INode parentNode() {
        return parent;
    }

    static JsoupNode wrap(Node node) {
        if (node instanceof Document) {
            return new JsoupDocumentNode((Document) node);
        } else if (node instanceof Element) {
            return new JsoupElementNode((Element) node);
        } else if (node instanceof DataNode) {
            return new JsoupDataNode((DataNode) node);
        } else if (node instanceof TextNode) {
            return new JsoupTextNode((TextNode) node);
        }
        return null;
    }
}
