// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.layout;

import com.itextpdf.layout.renderer.IRenderer;

/** What a layout did: all placed, part placed (split and overflow renderers), or nothing. */
public class LayoutResult {
    public static final int FULL = 1;
    public static final int PARTIAL = 2;
    public static final int NOTHING = 3;

    protected int status;
    protected LayoutArea occupiedArea;
    protected IRenderer splitRenderer;
    protected IRenderer overflowRenderer;

    public LayoutResult(int status, LayoutArea occupiedArea, IRenderer splitRenderer, IRenderer overflowRenderer) {
        this.status = status;
        this.occupiedArea = occupiedArea;
        this.splitRenderer = splitRenderer;
        this.overflowRenderer = overflowRenderer;
    }

    public int getStatus() {
        return status;
    }

    public LayoutArea getOccupiedArea() {
        return occupiedArea;
    }

    public IRenderer getSplitRenderer() {
        return splitRenderer;
    }

    public IRenderer getOverflowRenderer() {
        return overflowRenderer;
    }
}
