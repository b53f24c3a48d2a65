// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf.canvas.draw;

import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.canvas.PdfCanvas;

/** A solid line along the bottom of the area. */
public class SolidLine implements ILineDrawer {
    private float lineWidth = 1;

    @Override
    public void draw(PdfCanvas canvas, Rectangle drawArea) {
        float y = drawArea.getBottom() + lineWidth / 2;
        canvas.saveState().setLineWidth(lineWidth);
        canvas.moveTo(drawArea.getLeft(), y).lineTo(drawArea.getRight(), y).stroke().restoreState();
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    @Override
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }
}
