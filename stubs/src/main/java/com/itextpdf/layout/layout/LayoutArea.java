// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.layout;

import com.itextpdf.kernel.geom.Rectangle;

/** A rectangle on a page. */
public class LayoutArea {
    protected int pageNumber;
    protected Rectangle bBox;

    public LayoutArea(int pageNumber, Rectangle bBox) {
        this.pageNumber = pageNumber;
        this.bBox = bBox;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public Rectangle getBBox() {
        return bBox;
    }

    public void setBBox(Rectangle bBox) {
        this.bBox = bBox;
    }

    @Override
    public LayoutArea clone() {
        return new LayoutArea(pageNumber, bBox.clone());
    }
}
