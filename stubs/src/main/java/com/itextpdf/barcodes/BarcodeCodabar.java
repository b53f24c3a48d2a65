// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.barcodes;

import com.google.zxing.oned.CodaBarWriter;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.pdf.PdfDocument;

/** Codabar; the code carries its start and stop characters. */
public class BarcodeCodabar extends Barcode1D {
    public BarcodeCodabar(PdfDocument document, PdfFont font) {
        super(document, font);
    }

    @Override
    protected boolean[] getBars() {
        return new CodaBarWriter().encode(code);
    }

    @Override
    protected String getAltText() {
        return startStopText || code.length() < 2 ? code : code.substring(1, code.length() - 1);
    }
}
