// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.svg.renderers;

import com.itextpdf.kernel.pdf.canvas.PdfCanvas;
import com.itextpdf.layout.font.FontProvider;

import java.util.ArrayDeque;
import java.util.Deque;

public class SvgDrawContext {
    private final FontProvider fontProvider;
    private final Deque<PdfCanvas> canvases = new ArrayDeque<>();
    private final float[] textMove = new float[2];

    public SvgDrawContext(FontProvider fontProvider) {
        this.fontProvider = fontProvider;
    }

    public void pushCanvas(PdfCanvas canvas) {
        canvases.push(canvas);
    }

    public PdfCanvas popCanvas() {
        return canvases.pop();
    }

    public PdfCanvas getCurrentCanvas() {
        return canvases.peek();
    }

    public FontProvider getFontProvider() {
        return fontProvider;
    }

    /** The pending text offset (x, y). */
    public float[] getTextMove() {
        return textMove;
    }
}
