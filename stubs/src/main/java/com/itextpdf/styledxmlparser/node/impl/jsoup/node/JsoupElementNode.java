// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.node.impl.jsoup.node;

import com.itextpdf.styledxmlparser.node.IAttributes;
import com.itextpdf.styledxmlparser.node.IElementNode;
import org.jsoup.nodes.Element;

import java.util.Map;

public class JsoupElementNode extends JsoupNode implements IElementNode {
    // Read by reflection (by name) in the project.
    private final Element element;
    private final JsoupAttributes attributes;
    private Map<String, String> styles;

    public JsoupElementNode(Element element) {
        super(element);
        this.element = element;
        this.attributes = new JsoupAttributes(element.attributes());
    }

    @Override
    public String name() {
        return element.nodeName();
    }

    @Override
    public IAttributes getAttributes() {
        return attributes;
    }

    @Override
    public String getAttribute(String key) {
        return attributes.getAttribute(key);
    }

    @Override
    public void setStyles(Map<String, String> styles) {
        this.styles = styles;
    }

    @Override
    public Map<String, String> getStyles() {
        return styles;
    }

    public String text() {
        return element.text();
    }
}
