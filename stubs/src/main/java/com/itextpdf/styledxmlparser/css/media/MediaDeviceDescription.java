// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.css.media;

public class MediaDeviceDescription {
    private final String type;
    private final float width;
    private final float height;

    public MediaDeviceDescription(String type, float width, float height) {
        this.type = type;
        this.width = width;
        this.height = height;
    }

    public String getType() {
        return type;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
