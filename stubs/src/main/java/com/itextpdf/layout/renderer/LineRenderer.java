// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.renderer;

import com.itextpdf.layout.layout.LayoutContext;
import com.itextpdf.layout.layout.LayoutResult;

/** One line of a paragraph: the text runs and inline renderers placed on it. */
public class LineRenderer extends AbstractRenderer {

    @Override
    public void addChild(IRenderer renderer) {
        // the pieces keep the paragraph as their parent, for inherited properties
        childRenderers.add(renderer);
    }

    @Override
    public LayoutResult layout(LayoutContext layoutContext) {
        return new LayoutResult(LayoutResult.FULL, occupiedArea, this, null);
    }

    @Override
    public void draw(DrawContext drawContext) {
        drawChildren(drawContext);
    }

    @Override
    public IRenderer getNextRenderer() {
        return new LineRenderer();
    }
}
