/*
 * Copies the style and link elements of a fragment's head into the main document's head.
 * Non-standard styles go to the very start of the head and advance a counter, so that standard
 * styles are inserted just after that prepended block.
 */
package com.itextpdf.dito.sdk.core.preprocess.template.node.styles;

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Document;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;

import java.util.List;

/**
 * Default implementation of {@link FragmentStylesHandler}
 *
 */
public class DefaultFragmentStylesHandler implements FragmentStylesHandler {

    private final Document document;
    /**
     * Count of elements prepended so far by addNonStandardStyles, and thus the head position where
     * standard styles start.
     */
    private int indexToInsertStyles;

    public DefaultFragmentStylesHandler(Document document) {
        this.document = document;
        this.indexToInsertStyles = 0;
    }

    @Override
    public void addStandardStyles(Document fragment) {
        Element head = document.head();
        List<? extends Element> stylesAndLinks = getStylesAndLinks(fragment);
        // Going backwards while inserting at one fixed index keeps fragment order: for [a, b] at
        // index 2, b goes to 2, then a takes 2 and pushes b to 3.
        for (int i = stylesAndLinks.size() - 1; i >= 0; i--) {
            head.insertChild(indexToInsertStyles, stylesAndLinks.get(i));
        }
    }

    @Override
    public void addNonStandardStyles(Document fragment) {
        Element head = document.head();
        List<? extends Element> stylesAndLinks = getStylesAndLinks(fragment);
        for (int i = stylesAndLinks.size() - 1; i >= 0; i--) {
            head.prependChild(stylesAndLinks.get(i));
        }
        indexToInsertStyles += stylesAndLinks.size();
    }

    private List<? extends Element> getStylesAndLinks(Document fragment) {
        return fragment.head().select(String.format("%s,%s", "style", "link"));
    }
}
