// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf;

import com.itextpdf.html2pdf.attach.Attacher;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.layout.Document;
import com.itextpdf.styledxmlparser.node.IDocumentNode;
import com.itextpdf.styledxmlparser.node.impl.jsoup.JsoupHtmlParser;

/** Converts HTML into a PDF document, which is closed at the end. */
public final class HtmlConverter {
    private HtmlConverter() {
    }

    public static void convertToPdf(String html, PdfDocument pdfDocument, ConverterProperties converterProperties) {
        IDocumentNode doc = new JsoupHtmlParser().parse(html);
        Document document = Attacher.attach(doc, pdfDocument,
                converterProperties == null ? new ConverterProperties() : converterProperties);
        document.close();
    }
}
