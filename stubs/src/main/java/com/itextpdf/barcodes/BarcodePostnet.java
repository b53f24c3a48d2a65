// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.barcodes;

import com.itextpdf.kernel.colors.Color;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.canvas.PdfCanvas;

/**
 * POSTNET / PLANET encoded by hand: a tall frame bar, five bars per digit (POSTNET: two tall of
 * five; PLANET the inverse), the mod-10 check digit, a tall frame bar. Bars are {@link #getX()}
 * wide and {@link #getN()} apart (from one bar's start to the next); tall bars are
 * {@link #getBarHeight()} high, short ones {@link #getSize()}.
 */
public class BarcodePostnet extends Barcode1D {
    public static final int TYPE_POSTNET = 1;
    public static final int TYPE_PLANET = 2;

    private static final String[] POSTNET = {
            "11000", "00011", "00101", "00110", "01001", "01010", "01100", "10001", "10010", "10100"};

    public BarcodePostnet(PdfDocument document) {
        super(document);
        codeType = TYPE_POSTNET;
        x = 1.44f;
        n = 3.6f;
        size = 3.6f;
        barHeight = 9;
    }

    /** The bar heights: true = tall. */
    @Override
    protected boolean[] getBars() {
        int sum = 0;
        StringBuilder pattern = new StringBuilder("1");
        for (char c : code.toCharArray()) {
            if (c < '0' || c > '9') {
                throw new IllegalArgumentException("Postnet encodes digits only: \"" + code + "\"");
            }
            sum += c - '0';
            pattern.append(POSTNET[c - '0']);
        }
        pattern.append(POSTNET[(10 - sum % 10) % 10]).append('1');
        boolean[] tall = new boolean[pattern.length()];
        for (int i = 0; i < tall.length; i++) {
            boolean one = pattern.charAt(i) == '1';
            boolean frame = i == 0 || i == tall.length - 1;
            tall[i] = frame || (codeType == TYPE_PLANET ? !one : one);
        }
        return tall;
    }

    @Override
    public Rectangle getBarcodeSize() {
        return new Rectangle((getBars().length - 1) * n + x, barHeight);
    }

    /** Scales bar width and spacing so that the code takes the given width. */
    @Override
    public void fitWidth(float width) {
        float scale = width / getBarcodeSize().getWidth();
        x *= scale;
        n *= scale;
    }

    @Override
    public Rectangle placeBarcode(PdfCanvas canvas, Color barColor, Color textColor) {
        if (barColor != null) {
            canvas.setFillColor(barColor);
        }
        boolean[] tall = getBars();
        for (int i = 0; i < tall.length; i++) {
            canvas.rectangle(i * n, 0, x, tall[i] ? barHeight : size);
        }
        canvas.fill();
        return getBarcodeSize();
    }
}
