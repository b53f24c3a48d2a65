// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.barcodes;

import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.pdf.PdfDocument;

/**
 * MSI (Plessey) encoded by hand: start "110", each digit as four bits (bit 0 = "100", bit 1 = "110",
 * 1 = bar module), stop "1001"; optional Luhn mod-10 check digit.
 */
public class BarcodeMSI extends Barcode1D {
    public BarcodeMSI(PdfDocument document, PdfFont font) {
        super(document, font);
    }

    private String checksum() {
        if (!generateChecksum) {
            return "";
        }
        int sum = 0;
        boolean twice = true;
        for (int i = code.length() - 1; i >= 0; i--) {
            int d = (code.charAt(i) - '0') * (twice ? 2 : 1);
            sum += d / 10 + d % 10;
            twice = !twice;
        }
        return String.valueOf((10 - sum % 10) % 10);
    }

    @Override
    protected boolean[] getBars() {
        String digits = code + checksum();
        StringBuilder pattern = new StringBuilder("110");
        for (char c : digits.toCharArray()) {
            if (c < '0' || c > '9') {
                throw new IllegalArgumentException("MSI encodes digits only: \"" + code + "\"");
            }
            for (int bit = 3; bit >= 0; bit--) {
                pattern.append(((c - '0') >> bit & 1) == 1 ? "110" : "100");
            }
        }
        pattern.append("1001");
        boolean[] bars = new boolean[pattern.length()];
        for (int i = 0; i < bars.length; i++) {
            bars[i] = pattern.charAt(i) == '1';
        }
        return bars;
    }

    @Override
    protected String getAltText() {
        return code + (checksumText ? checksum() : "");
    }
}
