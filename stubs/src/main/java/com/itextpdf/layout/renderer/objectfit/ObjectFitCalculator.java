// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.renderer.objectfit;

import com.itextpdf.layout.properties.ObjectFit;

/** Computes the drawn size of an image inside a box for each object-fit value. */
public final class ObjectFitCalculator {
    private ObjectFitCalculator() {
    }

    public static ObjectFitApplyingResult calculateRenderedImageSize(ObjectFit objectFit, double imageWidth,
            double imageHeight, double boxWidth, double boxHeight) {
        double contain = Math.min(boxWidth / imageWidth, boxHeight / imageHeight);
        double scale;
        switch (objectFit) {
            case FILL:
                return new ObjectFitApplyingResult(boxWidth, boxHeight);
            case CONTAIN:
                scale = contain;
                break;
            case COVER:
                scale = Math.max(boxWidth / imageWidth, boxHeight / imageHeight);
                break;
            case SCALE_DOWN:
                scale = Math.min(1, contain);
                break;
            default:
                scale = 1;
        }
        return new ObjectFitApplyingResult(imageWidth * scale, imageHeight * scale);
    }
}
