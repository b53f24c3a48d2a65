package com.itextpdf.dito.sdk.internal.core.template.parser.nodes;

/**
 * This is a wrapper of jsoup {@link com.itextpdf.styledxmlparser.jsoup.nodes.Comment}
 *
 */
public interface Comment extends Node {

    /**
     * Narrowed so that a copied comment needs no cast.
     */
    @Override
    Comment deepCopy();
}
