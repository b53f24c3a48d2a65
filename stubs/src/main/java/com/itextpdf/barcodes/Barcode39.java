// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.barcodes;

import com.google.zxing.oned.Code39Writer;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.pdf.PdfDocument;

/** Code 39 (ZXing encodes characters outside the basic set in full ASCII); optional mod-43 check character. */
public class Barcode39 extends Barcode1D {
    private static final String CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%";

    public Barcode39(PdfDocument document, PdfFont font) {
        super(document, font);
    }

    private String checksum() {
        if (!generateChecksum) {
            return "";
        }
        int sum = 0;
        for (char c : code.toCharArray()) {
            int value = CHARS.indexOf(c);
            if (value < 0) {
                throw new IllegalArgumentException("Cannot compute a Code 39 checksum for \"" + code + "\"");
            }
            sum += value;
        }
        return String.valueOf(CHARS.charAt(sum % 43));
    }

    @Override
    protected boolean[] getBars() {
        return new Code39Writer().encode(code + checksum());
    }

    @Override
    protected String getAltText() {
        String text = code + (checksumText ? checksum() : "");
        return startStopText ? "*" + text + "*" : text;
    }
}
