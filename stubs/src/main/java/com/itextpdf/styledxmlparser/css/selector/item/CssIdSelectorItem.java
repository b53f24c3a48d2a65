// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.css.selector.item;

import com.itextpdf.styledxmlparser.node.IElementNode;
import com.itextpdf.styledxmlparser.node.INode;

public class CssIdSelectorItem implements ICssSelectorItem {
    private final String id;

    public CssIdSelectorItem(String id) {
        this.id = id;
    }

    @Override
    public int getSpecificity() {
        return 10000;
    }

    @Override
    public boolean matches(INode node) {
        return node instanceof IElementNode && id.equals(((IElementNode) node).getAttribute("id"));
    }

    @Override
    public String toString() {
        return "#" + id;
    }
}
