package com.itextpdf.dito.sdk.internal.core.template.parser.nodes;

/**
 * This is a wrapper of jsoup {@link com.itextpdf.styledxmlparser.jsoup.nodes.TextNode}.
 */
public interface TextNode extends Node {

    @Override
    TextNode deepCopy();

    /**
     * Blank covers empty text and text made only of whitespace.
     */
    boolean isBlank();
}
