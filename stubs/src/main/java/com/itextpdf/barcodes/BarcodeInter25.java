// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.barcodes;

import com.google.zxing.oned.ITFWriter;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.pdf.PdfDocument;

/** Interleaved 2 of 5, encoded by ZXing; optional mod-10 check digit. */
public class BarcodeInter25 extends Barcode1D {
    public BarcodeInter25(PdfDocument document, PdfFont font) {
        super(document, font);
    }

    public static String keepNumbers(String text) {
        return text.replaceAll("[^0-9]", "");
    }

    private String checksum() {
        return generateChecksum ? String.valueOf(weightedMod10(keepNumbers(code))) : "";
    }

    @Override
    protected boolean[] getBars() {
        return new ITFWriter().encode(keepNumbers(code) + checksum());
    }

    @Override
    protected String getAltText() {
        return code + (checksumText ? checksum() : "");
    }
}
