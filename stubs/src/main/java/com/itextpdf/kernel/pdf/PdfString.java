// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf;

import org.apache.pdfbox.cos.COSString;

/** A PDF text string. */
public class PdfString extends PdfObject {
    private final COSString string;

    public PdfString(String value) {
        this(new COSString(value));
    }

    public PdfString(COSString string) {
        this.string = string;
    }

    public String getValue() {
        return string.getString();
    }

    @Override
    public COSString getCOSObject() {
        return string;
    }

    @Override
    public String toString() {
        return getValue();
    }
}
