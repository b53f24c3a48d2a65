// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.css.selector.item;

import com.itextpdf.styledxmlparser.node.IElementNode;
import com.itextpdf.styledxmlparser.node.INode;

public class CssTagSelectorItem implements ICssSelectorItem {
    private final String tagName;

    public CssTagSelectorItem(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public int getSpecificity() {
        return "*".equals(tagName) ? 0 : 1;
    }

    @Override
    public boolean matches(INode node) {
        // Compares names ignoring case; iText lowercases the selector's tag name and then compares
        // exactly.
        return node instanceof IElementNode
                && ("*".equals(tagName) || tagName.equalsIgnoreCase(((IElementNode) node).name()));
    }

    @Override
    public String toString() {
        return tagName;
    }
}
