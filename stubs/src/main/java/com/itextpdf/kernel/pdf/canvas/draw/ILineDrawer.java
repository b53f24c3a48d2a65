// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf.canvas.draw;

import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.canvas.PdfCanvas;

/** Draws a horizontal line (a separator or a tab leader) across an area. */
public interface ILineDrawer {
    void draw(PdfCanvas canvas, Rectangle drawArea);

    float getLineWidth();

    void setLineWidth(float lineWidth);
}
