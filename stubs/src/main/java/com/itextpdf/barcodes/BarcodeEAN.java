// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.barcodes;

import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.EAN8Writer;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.pdf.PdfDocument;

/** EAN-13 and EAN-8, encoded by ZXing; the code includes its check digit. */
public class BarcodeEAN extends Barcode1D {
    public static final int EAN13 = 1;
    public static final int EAN8 = 2;

    public BarcodeEAN(PdfDocument document, PdfFont font) {
        super(document, font);
        codeType = EAN13;
    }

    /** The check digit of the given digits (without check digit). */
    public static int calculateEANParity(String code) {
        return weightedMod10(code);
    }

    @Override
    protected boolean[] getBars() {
        return codeType == EAN8 ? new EAN8Writer().encode(code) : new EAN13Writer().encode(code);
    }
}
