// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.node;

public interface IElementNode extends INode, IStylesContainer {
    String name();

    IAttributes getAttributes();

    String getAttribute(String key);
}
