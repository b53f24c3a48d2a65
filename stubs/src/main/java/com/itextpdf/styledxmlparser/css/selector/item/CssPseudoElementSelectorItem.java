// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.css.selector.item;

import com.itextpdf.styledxmlparser.css.pseudo.CssPseudoElementUtil;
import com.itextpdf.styledxmlparser.node.IElementNode;
import com.itextpdf.styledxmlparser.node.INode;

/** Matches the node standing for the pseudo-element (named by {@link CssPseudoElementUtil}); the rest of its compound is matched against that node's parent. */
public class CssPseudoElementSelectorItem implements ICssSelectorItem {
    private final String pseudoElement;

    public CssPseudoElementSelectorItem(String pseudoElement) {
        this.pseudoElement = pseudoElement;
    }

    @Override
    public int getSpecificity() {
        return 1;
    }

    @Override
    public boolean matches(INode node) {
        return node instanceof IElementNode
                && CssPseudoElementUtil.createPseudoElementTagName(pseudoElement).equals(((IElementNode) node).name());
    }

    @Override
    public String toString() {
        return "::" + pseudoElement;
    }
}
