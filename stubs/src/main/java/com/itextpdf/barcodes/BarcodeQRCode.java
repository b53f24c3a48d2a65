// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.barcodes;

import com.google.zxing.WriterException;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.itextpdf.barcodes.qrcode.EncodeHintType;
import com.itextpdf.barcodes.qrcode.ErrorCorrectionLevel;
import com.itextpdf.kernel.colors.Color;
import com.itextpdf.kernel.exceptions.PdfException;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;

import java.util.HashMap;
import java.util.Map;

/** QR code, encoded by ZXing (ISO-8859-1 by default); sizes are in modules, without quiet zone. */
public class BarcodeQRCode {
    private String code;
    private Map<EncodeHintType, Object> hints = new HashMap<>();

    public BarcodeQRCode() {
    }

    /**
     * This only stores the text. Encoding happens on each size or drawing call, so a failure shows
     * up there; the library's class encodes as soon as the code is set.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setHints(Map<EncodeHintType, Object> hints) {
        this.hints = hints;
    }

    private boolean[][] modules() {
        Map<com.google.zxing.EncodeHintType, Object> zxingHints = new HashMap<>();
        Object charset = hints.get(EncodeHintType.CHARACTER_SET);
        zxingHints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, charset != null ? charset : "ISO-8859-1");
        Object level = hints.get(EncodeHintType.ERROR_CORRECTION);
        try {
            ByteMatrix matrix = Encoder.encode(code, com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.valueOf(
                    (level != null ? (ErrorCorrectionLevel) level : ErrorCorrectionLevel.L).name()), zxingHints).getMatrix();
            boolean[][] rows = new boolean[matrix.getHeight()][matrix.getWidth()];
            for (int y = 0; y < rows.length; y++) {
                for (int x = 0; x < rows[y].length; x++) {
                    rows[y][x] = matrix.get(x, y) == 1;
                }
            }
            return rows;
        } catch (WriterException e) {
            throw new PdfException(e.getMessage(), e);
        }
    }

    public Rectangle getBarcodeSize() {
        boolean[][] rows = modules();
        return new Rectangle(rows[0].length, rows.length);
    }

    public PdfFormXObject createFormXObject(Color color, float moduleSize, PdfDocument document) {
        return ModuleDrawing.createForm(modules(), color, moduleSize, moduleSize, document);
    }
}
