/*
 * After the usual child drawing, each draw creates a form XObject and places it. It then writes
 * the page number of the renderer's occupied area into the form and flushes it, so the writing
 * must come before flushManually.
 */
package com.itextpdf.dito.sdk.extension.layout.renderer;

import com.itextpdf.dito.sdk.extension.layout.object.ManuallyFlushingPdfFormXObject;
import com.itextpdf.layout.element.Div;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.renderer.DrawContext;

/**
 * Page counter renderer that draws the number of the page it is placed on.
 */
public class CurrentPageCounterEfficientModeRenderer extends AbstractPageCounterEfficientModeRenderer {

    public CurrentPageCounterEfficientModeRenderer(Div modelElement, Paragraph baseParagraph) {
        super(modelElement, baseParagraph);
    }

    @Override
    public AbstractPageCounterEfficientModeRenderer getNextRenderer() {
        return new CurrentPageCounterEfficientModeRenderer(getModelElement(), baseParagraph);
    }

    @Override
    public void drawChildren(DrawContext drawContext) {
        super.drawChildren(drawContext);

        ManuallyFlushingPdfFormXObject formXObject = createPdfFormXObject(drawContext.getDocument());
        addPdfFormXObject(formXObject, drawContext);
        // The page number comes from the layout result, so it is the page this renderer was placed
        // on; string concatenation turns it into text.
        addPageNumberToPdfFormXObject(formXObject, "" + getOccupiedArea().getPageNumber(),
                drawContext.getDocument());

        formXObject.flushManually();
    }
}
