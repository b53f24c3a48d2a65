// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.borders;

import com.itextpdf.kernel.colors.Color;

/** A solid border side: a colour and a width. */
public class Border {
    private final Color color;
    private final float width;

    public Border(Color color, float width) {
        this.color = color;
        this.width = width;
    }

    public Color getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }
}
