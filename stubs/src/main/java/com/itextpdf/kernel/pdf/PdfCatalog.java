// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf;

import org.apache.pdfbox.pdmodel.PDDocumentCatalog;
import org.apache.pdfbox.pdmodel.interactive.viewerpreferences.PDViewerPreferences;

/** The document catalog. */
public class PdfCatalog {
    private final PDDocumentCatalog catalog;

    PdfCatalog(PDDocumentCatalog catalog) {
        this.catalog = catalog;
    }

    /** The viewer preferences, or null when the catalog has none. */
    public PdfViewerPreferences getViewerPreferences() {
        PDViewerPreferences preferences = catalog.getViewerPreferences();
        return preferences == null ? null : new PdfViewerPreferences(preferences);
    }

    public PdfCatalog setViewerPreferences(PdfViewerPreferences preferences) {
        catalog.setViewerPreferences(preferences.getPDViewerPreferences());
        return this;
    }

    public PdfCatalog setLang(PdfString lang) {
        catalog.setLanguage(lang.getValue());
        return this;
    }

    public PDDocumentCatalog getPDDocumentCatalog() {
        return catalog;
    }
}
