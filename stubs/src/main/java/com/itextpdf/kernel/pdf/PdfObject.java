// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSObject;
import org.apache.pdfbox.cos.COSStream;
import org.apache.pdfbox.cos.COSString;

/** A PDF object, backed by the PDFBox COS object returned by {@link #getCOSObject()}. */
public abstract class PdfObject {
    public abstract COSBase getCOSObject();

    /** Wraps a PDFBox object in the matching stand-in type (null for other kinds). */
    public static PdfObject wrap(COSBase base) {
        if (base instanceof COSObject) {
            base = ((COSObject) base).getObject();
        }
        if (base instanceof COSName) {
            return new PdfName((COSName) base);
        } else if (base instanceof COSStream) {
            return new PdfStream((COSStream) base);
        } else if (base instanceof COSDictionary) {
            return new PdfDictionary((COSDictionary) base);
        } else if (base instanceof COSArray) {
            return new PdfArray((COSArray) base);
        } else if (base instanceof COSString) {
            return new PdfString((COSString) base);
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PdfObject && getCOSObject().equals(((PdfObject) o).getCOSObject());
    }

    @Override
    public int hashCode() {
        return getCOSObject().hashCode();
    }
}
