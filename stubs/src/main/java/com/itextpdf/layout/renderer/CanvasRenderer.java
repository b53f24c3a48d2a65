// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.renderer;

import com.itextpdf.layout.Canvas;
import com.itextpdf.layout.layout.LayoutArea;

/** The root renderer of a Canvas: one area, drawn on the canvas as soon as something is placed. */
public class CanvasRenderer extends RootRenderer {
    protected final Canvas canvas;
    private boolean areaGiven;

    public CanvasRenderer(Canvas canvas) {
        super(canvas);
        this.canvas = canvas;
    }

    @Override
    protected LayoutArea updateCurrentArea() {
        if (areaGiven) {
            return null;
        }
        areaGiven = true;
        return new LayoutArea(1, canvas.getRootArea().clone());
    }

    @Override
    public void addChild(IRenderer renderer) {
        super.addChild(renderer);
        flush();
    }

    @Override
    protected void drawRenderer(IRenderer renderer) {
        renderer.draw(new DrawContext(canvas.getPdfDocument(), canvas.getPdfCanvas(), false));
    }

    @Override
    public IRenderer getNextRenderer() {
        return new CanvasRenderer(canvas);
    }
}
