// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf;

import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.pdmodel.interactive.viewerpreferences.PDViewerPreferences;

/** The catalog's viewer preferences. */
public class PdfViewerPreferences {
    private final PDViewerPreferences preferences;

    public PdfViewerPreferences() {
        this(new PDViewerPreferences(new COSDictionary()));
    }

    public PdfViewerPreferences(PDViewerPreferences preferences) {
        this.preferences = preferences;
    }

    public PdfViewerPreferences setDisplayDocTitle(boolean displayDocTitle) {
        preferences.setDisplayDocTitle(displayDocTitle);
        return this;
    }

    public PDViewerPreferences getPDViewerPreferences() {
        return preferences;
    }
}
