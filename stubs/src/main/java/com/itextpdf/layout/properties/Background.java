// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.properties;

import com.itextpdf.kernel.colors.Color;

/** A background colour. */
public class Background {
    private final TransparentColor color;

    public Background(Color color) {
        this(color, 1f);
    }

    public Background(Color color, float opacity) {
        this.color = new TransparentColor(color, opacity);
    }

    public Color getColor() {
        return color.getColor();
    }

    public float getOpacity() {
        return color.getOpacity();
    }
}
