// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.css.selector.item;

import com.itextpdf.styledxmlparser.node.INode;

/** A combinator (' ', '>', '+', '~') or the ',' between alternatives. */
public class CssSeparatorSelectorItem implements ICssSelectorItem {
    private final char separator;

    public CssSeparatorSelectorItem(char separator) {
        this.separator = separator;
    }

    public char getSeparator() {
        return separator;
    }

    @Override
    public int getSpecificity() {
        return 0;
    }

    @Override
    public boolean matches(INode node) {
        throw new IllegalStateException("Separators are matched by the selector");
    }

    @Override
    public String toString() {
        return String.valueOf(separator);
    }
}
