// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf.tagging;

import com.itextpdf.kernel.pdf.PdfDictionary;
import com.itextpdf.kernel.pdf.PdfName;

/** A structure attribute dictionary; /O names its owner. */
public class PdfStructureAttributes {
    private final PdfDictionary dictionary;

    public PdfStructureAttributes(String owner) {
        this(new PdfDictionary());
        dictionary.put(PdfName.O, new PdfName(owner));
    }

    public PdfStructureAttributes(PdfDictionary dictionary) {
        this.dictionary = dictionary;
    }

    /** Sets a name-valued attribute. */
    public PdfStructureAttributes addEnumAttribute(String attributeName, String value) {
        dictionary.put(new PdfName(attributeName), new PdfName(value));
        return this;
    }

    public String getAttributeAsEnum(String attributeName) {
        PdfName value = dictionary.getAsName(new PdfName(attributeName));
        return value == null ? null : value.getValue();
    }

    public PdfDictionary getPdfObject() {
        return dictionary;
    }
}
