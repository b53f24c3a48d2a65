// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf.canvas;

import com.itextpdf.kernel.font.PdfFont;

/** The part of the graphics state that a {@link PdfCanvas} tracks. */
public class CanvasGraphicsState {
    private PdfFont font;
    private float fontSize;

    CanvasGraphicsState() {
    }

    CanvasGraphicsState(CanvasGraphicsState source) {
        this.font = source.font;
        this.fontSize = source.fontSize;
    }

    public PdfFont getFont() {
        return font;
    }

    public float getFontSize() {
        return fontSize;
    }

    void setFont(PdfFont font, float fontSize) {
        this.font = font;
        this.fontSize = fontSize;
    }
}
