// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.css.selector.item;

import com.itextpdf.styledxmlparser.node.IElementNode;
import com.itextpdf.styledxmlparser.node.INode;

import java.util.Arrays;

public class CssClassSelectorItem implements ICssSelectorItem {
    private final String className;

    public CssClassSelectorItem(String className) {
        this.className = className;
    }

    @Override
    public int getSpecificity() {
        return 100;
    }

    @Override
    public boolean matches(INode node) {
        String classes = node instanceof IElementNode ? ((IElementNode) node).getAttribute("class") : null;
        return classes != null && Arrays.asList(classes.trim().split("\\s+")).contains(className);
    }

    @Override
    public String toString() {
        return "." + className;
    }
}
