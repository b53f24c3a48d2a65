// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.css.selector;

import com.itextpdf.styledxmlparser.node.INode;

public interface ICssSelector {
    int calculateSpecificity();

    boolean matches(INode node);
}
