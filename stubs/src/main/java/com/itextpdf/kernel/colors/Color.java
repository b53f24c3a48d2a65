// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.colors;

/** A colour: 1 component (gray), 3 (RGB) or 4 (CMYK), each 0..1. */
public class Color {
    protected final float[] colorValue;

    protected Color(float[] colorValue) {
        this.colorValue = colorValue;
    }

    public float[] getColorValue() {
        return colorValue.clone();
    }
}
