/*
 * Wraps a jsoup doctype node built from a name, public identifier and system identifier, and
 * copies it by cloning the jsoup node and rewrapping it.
 */
package com.itextpdf.dito.sdk.internal.core.template.parser.impl.jsoup;

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.DocumentType;

public class JsoupDocumentType extends JsoupNode implements DocumentType {
    JsoupDocumentType(com.itextpdf.styledxmlparser.jsoup.nodes.DocumentType documentType) {
        super(documentType);
    }

    public JsoupDocumentType(String name, String publicId, String systemId) {
        this(new com.itextpdf.styledxmlparser.jsoup.nodes.DocumentType(name, publicId, systemId));
    }

    com.itextpdf.styledxmlparser.jsoup.nodes.DocumentType getUnderlineDocumentType() {
        return (com.itextpdf.styledxmlparser.jsoup.nodes.DocumentType) getUnderlineNode();
    }

    /**
     * The cast assumes Wrapper.wrap returns a JsoupDocumentType for a jsoup doctype; otherwise it
     * throws ClassCastException.
     */
    @Override
    public JsoupDocumentType deepCopy() {
        return (JsoupDocumentType) Wrapper.wrap((com.itextpdf.styledxmlparser.jsoup.nodes.DocumentType) getUnderlineNode().clone());
    }
}
