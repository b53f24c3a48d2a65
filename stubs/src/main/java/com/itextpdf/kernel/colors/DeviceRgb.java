// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.colors;

/** An RGB colour with components 0..1. */
public class DeviceRgb extends Color {
    public DeviceRgb(float r, float g, float b) {
        super(new float[] {r, g, b});
    }

    public DeviceRgb(int r, int g, int b) {
        this(r / 255f, g / 255f, b / 255f);
    }
}
