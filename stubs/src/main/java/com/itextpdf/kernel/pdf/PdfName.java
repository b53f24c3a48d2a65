// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf;

import org.apache.pdfbox.cos.COSName;

/** A PDF name. */
public class PdfName extends PdfObject {
    /**
     * Only these fourteen names are declared in this stub, whereas iText's PdfName has a constant
     * for most standard PDF names.
     */
    public static final PdfName Artifact = new PdfName("Artifact");
    public static final PdfName Block = new PdfName("Block");
    public static final PdfName ColorSpace = new PdfName("ColorSpace");
    public static final PdfName DeviceCMYK = new PdfName("DeviceCMYK");
    public static final PdfName Footer = new PdfName("Footer");
    public static final PdfName Header = new PdfName("Header");
    public static final PdfName Layout = new PdfName("Layout");
    public static final PdfName O = new PdfName("O");
    public static final PdfName Pagination = new PdfName("Pagination");
    public static final PdfName Placement = new PdfName("Placement");
    public static final PdfName Span = new PdfName("Span");
    public static final PdfName Subtype = new PdfName("Subtype");
    public static final PdfName TU = new PdfName("TU");
    public static final PdfName Type = new PdfName("Type");

    private final COSName name;

    public PdfName(String value) {
        this(COSName.getPDFName(value));
    }

    public PdfName(COSName name) {
        this.name = name;
    }

    public String getValue() {
        return name.getName();
    }

    @Override
    public COSName getCOSObject() {
        return name;
    }

    @Override
    public String toString() {
        return "/" + getValue();
    }
}
