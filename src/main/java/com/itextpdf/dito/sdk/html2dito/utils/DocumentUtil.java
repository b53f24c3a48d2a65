package com.itextpdf.dito.sdk.html2dito.utils;

import com.itextpdf.dito.sdk.internal.core.template.parser.impl.jsoup.JsoupDocument;

public final class DocumentUtil {
    private DocumentUtil() {
    }

    /**
     * Walk through the whole document and remove HTML comments.
     *
     * @param document - root element
     * @return sanitized document
     */
    public static JsoupDocument sanitizeDocument(JsoupDocument document) {
        // remove all comments recursively
        NodeUtil.removeChildComments(document);
        return document;
    }
}
