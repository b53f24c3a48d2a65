// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf.canvas;

import com.itextpdf.kernel.pdf.PdfDictionary;
import com.itextpdf.kernel.pdf.PdfName;

/** A marked-content tag opened on a canvas, with optional properties. */
public class CanvasTag {
    private final PdfName role;
    private PdfDictionary properties;

    public CanvasTag(PdfName role) {
        this.role = role;
    }

    public PdfName getRole() {
        return role;
    }

    public PdfDictionary getProperties() {
        return properties;
    }

    public CanvasTag setProperties(PdfDictionary properties) {
        this.properties = properties;
        return this;
    }
}
