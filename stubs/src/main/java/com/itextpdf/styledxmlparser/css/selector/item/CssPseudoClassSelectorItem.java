// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.css.selector.item;

import com.itextpdf.styledxmlparser.css.selector.CssSelector;
import com.itextpdf.styledxmlparser.node.IDocumentNode;
import com.itextpdf.styledxmlparser.node.IElementNode;
import com.itextpdf.styledxmlparser.node.INode;
import com.itextpdf.styledxmlparser.node.ITextNode;

import java.util.List;
import java.util.stream.Collectors;

/** :first-child, :last-child, :only-child, :root, :empty and :not(..); any other pseudo-class matches nothing. */
public class CssPseudoClassSelectorItem implements ICssSelectorItem {
    private final String pseudoClass;

    public CssPseudoClassSelectorItem(String pseudoClass) {
        this.pseudoClass = pseudoClass;
    }

    @Override
    public int getSpecificity() {
        return 100;
    }

    @Override
    public boolean matches(INode node) {
        if (!(node instanceof IElementNode)) {
            return false;
        }
        String name = pseudoClass.toLowerCase();
        if (name.startsWith("not(") && name.endsWith(")")) {
            return !new CssSelector(pseudoClass.substring(4, pseudoClass.length() - 1)).matches(node);
        }
        INode parent = node.parentNode();
        List<INode> siblings = parent == null ? null : parent.childNodes().stream()
                .filter(IElementNode.class::isInstance).collect(Collectors.toList());
        switch (name) {
            case "first-child":
                return siblings != null && siblings.indexOf(node) == 0;
            case "last-child":
                return siblings != null && siblings.indexOf(node) == siblings.size() - 1;
            case "only-child":
                return siblings != null && siblings.size() == 1;
            case "root":
                return !(parent instanceof IElementNode) || parent instanceof IDocumentNode;
            case "empty":
                return node.childNodes().stream()
                        .noneMatch(c -> c instanceof IElementNode || c instanceof ITextNode && !((ITextNode) c).wholeText().isEmpty());
            // Any other pseudo-class, such as nth-child or first-of-type, matches nothing here,
            // while iText implements these.
            default:
                return false;
        }
    }

    @Override
    public String toString() {
        return ":" + pseudoClass;
    }
}
