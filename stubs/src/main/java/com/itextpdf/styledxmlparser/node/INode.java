// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.node;

import java.util.List;

public interface INode {
    List<INode> childNodes();

    void addChild(INode node);

    INode parentNode();
}
