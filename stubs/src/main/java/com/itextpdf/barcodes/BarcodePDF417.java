// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.barcodes;

import com.google.zxing.WriterException;
import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.PDF417;
import com.itextpdf.kernel.colors.Color;
import com.itextpdf.kernel.exceptions.PdfException;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;

import java.nio.charset.StandardCharsets;

/**
 * PDF417, encoded by ZXing. Sizes are in module widths; a row is {@link #ROW_HEIGHT} modules high.
 * With an aspect ratio (height / width) set, the column count that comes closest to it is taken.
 */
public class BarcodePDF417 {
    /**
     * This row height is fixed here, while the library's class lets it be set through setYHeight,
     * with 3 as its default.
     */
    private static final int ROW_HEIGHT = 3;

    private String code = "";
    /**
     * This defaults to 0 here, so ZXing chooses the column count; the library's class starts with
     * an aspect ratio of 0.5.
     */
    private float aspectRatio;
    private boolean[][] rows;

    public BarcodePDF417() {
    }

    public void setCode(byte[] code) {
        this.code = new String(code, StandardCharsets.ISO_8859_1);
        rows = null;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        rows = null;
    }

    private boolean[][] rows() {
        if (rows == null) {
            if (aspectRatio <= 0) {
                rows = encode(0);
            } else {
                float best = Float.MAX_VALUE;
                for (int columns = 1; columns <= 30; columns++) {
                    boolean[][] candidate = tryEncode(columns);
                    if (candidate != null) {
                        float ratio = (float) candidate.length * ROW_HEIGHT / candidate[0].length;
                        if (Math.abs(ratio - aspectRatio) < best) {
                            best = Math.abs(ratio - aspectRatio);
                            rows = candidate;
                        }
                    }
                }
                if (rows == null) {
                    rows = encode(0);
                }
            }
        }
        return rows;
    }

    private boolean[][] tryEncode(int columns) {
        try {
            return encode(columns);
        } catch (PdfException e) {
            return null;
        }
    }

    /** Columns 0 lets the encoder choose. */
    private boolean[][] encode(int columns) {
        PDF417 encoder = new PDF417();
        encoder.setCompaction(Compaction.AUTO);
        encoder.setEncoding(StandardCharsets.ISO_8859_1);
        if (columns > 0) {
            encoder.setDimensions(columns, columns, 90, 3);
        }
        try {
            encoder.generateBarcodeLogic(code, code.length() < 40 ? 2 : code.length() < 160 ? 3 : code.length() < 320 ? 4 : 5);
        } catch (WriterException e) {
            throw new PdfException("Text is too big.", e);
        }
        byte[][] matrix = encoder.getBarcodeMatrix().getMatrix();
        // The encoder's first row is the symbol's bottom row.
        boolean[][] result = new boolean[matrix.length][];
        for (int y = 0; y < matrix.length; y++) {
            boolean[] row = result[matrix.length - 1 - y] = new boolean[matrix[y].length];
            for (int x = 0; x < row.length; x++) {
                row[x] = matrix[y][x] == 1;
            }
        }
        return result;
    }

    public Rectangle getBarcodeSize() {
        boolean[][] r = rows();
        return new Rectangle(r[0].length, r.length * ROW_HEIGHT);
    }

    public PdfFormXObject createFormXObject(Color color, float moduleWidth, float moduleHeight, PdfDocument document) {
        return ModuleDrawing.createForm(rows(), color, moduleWidth, moduleHeight * ROW_HEIGHT, document);
    }
}
