package com.itextpdf.dito.sdk.extension.layout.renderer;

import com.itextpdf.layout.element.Div;
import com.itextpdf.layout.renderer.DivRenderer;
import com.itextpdf.layout.renderer.DrawContext;
import com.itextpdf.layout.renderer.IRenderer;

/**
 * Renderer of the watermark div. In the page flow (inFlow true) it draws nothing, because the
 * END_PAGE handler draws the watermark on every page; in the handler's form XObject (inFlow false)
 * it draws as a div.
 */
public class WatermarkRenderer extends DivRenderer {
    private final boolean inFlow;

    public WatermarkRenderer(Div modelElement, boolean inFlow) {
        super(modelElement);
        this.inFlow = inFlow;
    }

    @Override
    public IRenderer getNextRenderer() {
        return new WatermarkRenderer((Div) getModelElement(), inFlow);
    }

    @Override
    public void draw(DrawContext drawContext) {
        if (!inFlow) {
            super.draw(drawContext);
        }
    }
}
