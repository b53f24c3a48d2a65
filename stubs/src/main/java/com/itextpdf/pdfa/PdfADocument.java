// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.pdfa;

import com.itextpdf.kernel.pdf.DocumentProperties;
import com.itextpdf.kernel.pdf.PdfAConformanceLevel;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfOutputIntent;
import com.itextpdf.kernel.pdf.PdfWriter;

/**
 * A document identified as PDF/A: the part and conformance go into the XMP metadata on close and the
 * output intent into the catalog. Nothing is validated.
 */
public class PdfADocument extends PdfDocument {
    public PdfADocument(PdfWriter writer, PdfAConformanceLevel conformanceLevel, PdfOutputIntent outputIntent,
            DocumentProperties properties) {
        super(writer, properties);
        this.pdfAConformanceLevel = conformanceLevel;
        addOutputIntent(outputIntent);
    }
}
