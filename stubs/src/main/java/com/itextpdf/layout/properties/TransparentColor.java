// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.properties;

import com.itextpdf.kernel.colors.Color;
import com.itextpdf.kernel.pdf.canvas.PdfCanvas;
import org.apache.pdfbox.pdmodel.graphics.state.PDExtendedGraphicsState;

import java.io.IOException;
import java.io.UncheckedIOException;

/** A colour with an opacity. */
public class TransparentColor {
    private final Color color;
    private final float opacity;

    public TransparentColor(Color color) {
        this(color, 1f);
    }

    public TransparentColor(Color color, float opacity) {
        this.color = color;
        this.opacity = opacity;
    }

    public Color getColor() {
        return color;
    }

    public float getOpacity() {
        return opacity;
    }

    public void applyFillTransparency(PdfCanvas canvas) {
        if (opacity < 1f) {
            PDExtendedGraphicsState state = new PDExtendedGraphicsState();
            state.setNonStrokingAlphaConstant(opacity);
            try {
                canvas.getContentStream().setGraphicsStateParameters(state);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
