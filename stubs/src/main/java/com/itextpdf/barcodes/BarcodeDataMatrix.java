// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.barcodes;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import com.itextpdf.kernel.colors.Color;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

/** Data Matrix (square symbols), encoded by ZXing; sizes are in modules. When the text cannot be encoded there is no image. */
public class BarcodeDataMatrix {
    public static final int DM_NO_ERROR = 0;
    public static final int DM_ERROR_TEXT_TOO_BIG = 1;

    private boolean[][] image;

    public BarcodeDataMatrix() {
    }

    /** Returns {@link #DM_NO_ERROR}, or {@link #DM_ERROR_TEXT_TOO_BIG} when the bytes do not fit a symbol. */
    public int setCode(byte[] text, int textOffset, int textSize) {
        image = null;
        try {
            BitMatrix matrix = new DataMatrixWriter().encode(
                    new String(text, textOffset, textSize, StandardCharsets.ISO_8859_1), BarcodeFormat.DATA_MATRIX, 0, 0,
                    Collections.singletonMap(EncodeHintType.DATA_MATRIX_SHAPE, SymbolShapeHint.FORCE_SQUARE));
            image = new boolean[matrix.getHeight()][matrix.getWidth()];
            for (int y = 0; y < image.length; y++) {
                for (int x = 0; x < image[y].length; x++) {
                    image[y][x] = matrix.get(x, y);
                }
            }
            return DM_NO_ERROR;
        } catch (IllegalArgumentException e) {
            return DM_ERROR_TEXT_TOO_BIG;
        }
    }

    public Rectangle getBarcodeSize() {
        return getBarcodeSize(1, 1);
    }

    public Rectangle getBarcodeSize(float moduleHeight, float moduleWidth) {
        return image == null ? new Rectangle(0, 0)
                : new Rectangle(image[0].length * moduleWidth, image.length * moduleHeight);
    }

    public PdfFormXObject createFormXObject(Color color, float moduleSide, PdfDocument document) {
        return ModuleDrawing.createForm(image, color, moduleSide, moduleSide, document);
    }
}
