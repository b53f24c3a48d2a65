// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf.colorspace;

import com.itextpdf.kernel.pdf.PdfObject;

/** A colour space. */
public abstract class PdfColorSpace {
    public abstract PdfObject getPdfObject();
}
