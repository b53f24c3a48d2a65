/*
 * Converts a parsed jsoup node tree into a matching tree of wrapper objects by recursion. Each
 * node is mapped to a wrapper by its runtime type. Each child is then wrapped the same way and
 * attached in its original order through wrapperAddChild.
 */
package com.itextpdf.dito.sdk.internal.core.template.parser.impl.jsoup;

import com.itextpdf.commons.utils.MessageFormatUtil;
import com.itextpdf.dito.sdk.log.PdfProductionLoggerFactory;
import com.itextpdf.styledxmlparser.jsoup.nodes.Comment;
import com.itextpdf.styledxmlparser.jsoup.nodes.DataNode;
import com.itextpdf.styledxmlparser.jsoup.nodes.Document;
import com.itextpdf.styledxmlparser.jsoup.nodes.DocumentType;
import com.itextpdf.styledxmlparser.jsoup.nodes.Element;
import com.itextpdf.styledxmlparser.jsoup.nodes.Node;
import com.itextpdf.styledxmlparser.jsoup.nodes.TextNode;

public final class Wrapper {
    private Wrapper() {

    }

    public static JsoupNode wrap(Node node) {

        JsoupNode result = null;

        // Document is tested before Element because a jsoup Document is itself an Element.
        // Reversing the order would wrap documents as plain JsoupElement and break callers that
        // cast the result to JsoupDocument.
        if (node instanceof Document) {
            Document doc = (Document) node;
            // Pretty printing is turned off so later HTML output keeps the parsed whitespace
            // instead of reindenting it.
            doc.outputSettings().prettyPrint(false);
            result = new JsoupDocument(doc);
        } else if (node instanceof DocumentType) {
            result = new JsoupDocumentType((DocumentType) node);
        } else if (node instanceof DataNode) {
            result = new JsoupDataNode((DataNode) node);
        } else if (node instanceof TextNode) {
            result = new JsoupTextNode((TextNode) node);
        } else if (node instanceof Element) {
            result = new JsoupElement((Element) node);
        } else if (node instanceof Comment) {
            result = new JsoupComment((Comment) node);
        } else {
            PdfProductionLoggerFactory.getLogger(Wrapper.class)
                .error(MessageFormatUtil.format("Could not map node type: {0}", node.getClass()));
        }

        for (Node child : node.childNodes()) {
            JsoupNode childResult = wrap(child);

            // A child whose type could not be mapped yields null and is left out of the wrapper
            // tree.
            if (childResult != null) {
                result.wrapperAddChild(childResult);
            }
        }

        return result;
    }
}
