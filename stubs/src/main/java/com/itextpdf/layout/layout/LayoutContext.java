// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.layout;

/** The area offered to a renderer's layout. */
public class LayoutContext {
    protected LayoutArea area;

    public LayoutContext(LayoutArea area) {
        this.area = area;
    }

    public LayoutArea getArea() {
        return area;
    }
}
