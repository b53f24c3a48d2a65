// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf;

import org.apache.pdfbox.pdmodel.PDDocumentInformation;

/** The document information dictionary. */
public class PdfDocumentInfo {
    private final PDDocumentInformation info;

    PdfDocumentInfo(PDDocumentInformation info) {
        this.info = info;
    }

    public String getTitle() {
        return info.getTitle();
    }

    public PdfDocumentInfo setTitle(String title) {
        info.setTitle(title);
        return this;
    }

    public PdfDocumentInfo setAuthor(String author) {
        info.setAuthor(author);
        return this;
    }

    public PdfDocumentInfo setSubject(String subject) {
        info.setSubject(subject);
        return this;
    }

    public PdfDocumentInfo setKeywords(String keywords) {
        info.setKeywords(keywords);
        return this;
    }

    public PdfDocumentInfo setCreator(String creator) {
        info.setCreator(creator);
        return this;
    }
}
