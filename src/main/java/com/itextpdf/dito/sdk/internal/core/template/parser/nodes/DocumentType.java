package com.itextpdf.dito.sdk.internal.core.template.parser.nodes;

/**
 * This is a wrapper of jsoup {@link com.itextpdf.styledxmlparser.jsoup.nodes.DocumentType}
 *
 */
public interface DocumentType extends Node {

    /**
     * Narrowed so that a copied doctype needs no cast.
     */
    @Override
    DocumentType deepCopy();
}
