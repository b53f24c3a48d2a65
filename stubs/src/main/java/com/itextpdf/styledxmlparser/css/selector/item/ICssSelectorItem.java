// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.css.selector.item;

import com.itextpdf.styledxmlparser.node.INode;

public interface ICssSelectorItem {
    /** 10000 for an id, 100 for a class, attribute or pseudo-class, 1 for a tag or pseudo-element. */
    int getSpecificity();

    boolean matches(INode node);
}
