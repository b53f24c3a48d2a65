// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.renderer;

import com.itextpdf.layout.element.Div;

/** Lays out a Div: its children stack down the area. */
public class DivRenderer extends BlockRenderer {

    public DivRenderer(Div modelElement) {
        super(modelElement);
    }

    @Override
    public IRenderer getNextRenderer() {
        return new DivRenderer((Div) modelElement);
    }
}
