// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach;

import com.itextpdf.html2pdf.ConverterProperties;
import com.itextpdf.html2pdf.attach.impl.HtmlProcessor;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.layout.Document;
import com.itextpdf.styledxmlparser.node.IDocumentNode;

/** Lays an HTML document out into a layout Document, which is returned open. */
public final class Attacher {
    private Attacher() {
    }

    public static Document attach(IDocumentNode documentNode, PdfDocument pdfDocument,
            ConverterProperties converterProperties) {
        return new HtmlProcessor(converterProperties).processDocument(documentNode, pdfDocument);
    }
}
