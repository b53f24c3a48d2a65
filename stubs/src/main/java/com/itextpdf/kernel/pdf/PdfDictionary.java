// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf;

import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;

/** A PDF dictionary over a PDFBox {@link COSDictionary}. */
public class PdfDictionary extends PdfObject {
    protected final COSDictionary dictionary;

    public PdfDictionary() {
        this(new COSDictionary());
    }

    public PdfDictionary(COSDictionary dictionary) {
        this.dictionary = dictionary;
    }

    public PdfObject put(PdfName key, PdfObject value) {
        PdfObject previous = get(key);
        dictionary.setItem(key.getCOSObject(), value == null ? null : value.getCOSObject());
        return previous;
    }

    public PdfObject get(PdfName key) {
        return wrap(dictionary.getDictionaryObject(key.getCOSObject()));
    }

    public PdfName getAsName(PdfName key) {
        COSBase value = dictionary.getDictionaryObject(key.getCOSObject());
        return value instanceof COSName ? new PdfName((COSName) value) : null;
    }

    public int size() {
        return dictionary.size();
    }

    @Override
    public COSDictionary getCOSObject() {
        return dictionary;
    }
}
