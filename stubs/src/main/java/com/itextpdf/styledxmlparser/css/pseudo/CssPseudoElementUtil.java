// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.css.pseudo;

public final class CssPseudoElementUtil {
    private CssPseudoElementUtil() {
    }

    /** The tag name given to the node that stands for a pseudo-element, e.g. "pseudo-element::before". */
    public static String createPseudoElementTagName(String pseudoElementName) {
        return "pseudo-element::" + pseudoElementName;
    }
}
