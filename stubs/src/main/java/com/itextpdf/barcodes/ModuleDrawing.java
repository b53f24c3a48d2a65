// Helper of the barcodes stand-in (written from this project's calls): draws a module matrix as
// filled rectangles into a form XObject.
package com.itextpdf.barcodes;

import com.itextpdf.kernel.colors.Color;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.canvas.PdfCanvas;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;

final class ModuleDrawing {
    private ModuleDrawing() {
    }

    /** Rows top first; each row {@code rowHeight} high, each module {@code moduleWidth} wide. */
    static PdfFormXObject createForm(boolean[][] rows, Color color, float moduleWidth, float rowHeight, PdfDocument document) {
        int columns = rows.length == 0 ? 0 : rows[0].length;
        PdfFormXObject form = new PdfFormXObject(new Rectangle(columns * moduleWidth, rows.length * rowHeight));
        PdfCanvas canvas = new PdfCanvas(form, document);
        if (color != null) {
            canvas.setFillColor(color);
        }
        for (int r = 0; r < rows.length; r++) {
            float y = (rows.length - 1 - r) * rowHeight;
            for (int c = 0; c < columns; c++) {
                int start = c;
                while (c < columns && rows[r][c]) {
                    c++;
                }
                if (c > start) {
                    canvas.rectangle(start * moduleWidth, y, (c - start) * moduleWidth, rowHeight);
                }
            }
        }
        canvas.fill();
        return form;
    }
}
