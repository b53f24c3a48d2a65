// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf.canvas.draw;

import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.canvas.PdfCanvas;

/** A dashed line (dashes of 5 points, gaps of 5) along the bottom of the area. */
public class DashedLine implements ILineDrawer {
    private float lineWidth = 1;

    @Override
    public void draw(PdfCanvas canvas, Rectangle drawArea) {
        float y = drawArea.getBottom() + lineWidth / 2;
        canvas.saveState().setLineWidth(lineWidth);
        canvas.setLineDash(new float[] {5, 5}, 0);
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
