// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.renderer.objectfit;

/** The size an image is drawn at after object-fit. */
public class ObjectFitApplyingResult {
    private final double renderedImageWidth;
    private final double renderedImageHeight;

    public ObjectFitApplyingResult(double renderedImageWidth, double renderedImageHeight) {
        this.renderedImageWidth = renderedImageWidth;
        this.renderedImageHeight = renderedImageHeight;
    }

    public double getRenderedImageWidth() {
        return renderedImageWidth;
    }

    public double getRenderedImageHeight() {
        return renderedImageHeight;
    }
}
