/*
 * Renders a total-page-count field whose form XObject is shared by every renderer of the same Div
 * across pages. The first draw for a Div registers a finalizer on the production context that
 * writes the document's page count into the XObject, flushes it and drops the mapping. Later draws
 * only place the same XObject, so every page shows the number written in at finalization.
 */
package com.itextpdf.dito.sdk.extension.layout.renderer;

import com.itextpdf.dito.sdk.extension.layout.object.ManuallyFlushingPdfFormXObject;
import com.itextpdf.dito.sdk.output.PdfProductionContext;
import com.itextpdf.layout.element.Div;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.renderer.DrawContext;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TotalPageCounterEfficientModeRenderer extends AbstractPageCounterEfficientModeRenderer {

    /**
     * Static and synchronized, so all instances and threads share one map keyed by Div. Entries
     * last from the first draw until the finalizer runs.
     */
    private final static Map<Div, ManuallyFlushingPdfFormXObject> modelElementToPdfFormXObjectMapping = Collections.synchronizedMap(new HashMap<>());
    private final PdfProductionContext pdfProductionContext;

    public TotalPageCounterEfficientModeRenderer(Div modelElement, Paragraph baseParagraph, PdfProductionContext pdfProductionContext) {
        super(modelElement, baseParagraph);
        this.pdfProductionContext = pdfProductionContext;
    }

    @Override
    public AbstractPageCounterEfficientModeRenderer getNextRenderer() {
        return new TotalPageCounterEfficientModeRenderer(getModelElement(), baseParagraph, pdfProductionContext);
    }

    @Override
    public void drawChildren(DrawContext drawContext) {
        super.drawChildren(drawContext);
        // The lookup, the finalizer registration and the put happen under one lock, so two
        // renderers of one Div cannot both register a finalizer.
        synchronized (modelElementToPdfFormXObjectMapping) {
            ManuallyFlushingPdfFormXObject formXObject = modelElementToPdfFormXObjectMapping
                    .getOrDefault(getModelElement(), createPdfFormXObject(drawContext.getDocument()));
            addPdfFormXObject(formXObject, drawContext);
            // Only the first draw for a Div finds no entry. Example: a Div drawn on pages 1 to 3
            // registers one finalizer, on page 1.
            if (!modelElementToPdfFormXObjectMapping.containsKey(getModelElement())) {
                pdfProductionContext.addFinalizer(() -> {
                    // The page count is read when the finalizer runs, not now. Example: a document
                    // finalized with 12 pages writes "12" into the XObject placed on all three
                    // pages.
                    addPageNumberToPdfFormXObject(formXObject, String.valueOf(drawContext.getDocument().getNumberOfPages()),
                            drawContext.getDocument());
                    formXObject.flushManually();
                    // Removing the entry lets the same Div start with a new XObject if it is drawn
                    // in a later document.
                    modelElementToPdfFormXObjectMapping.remove(getModelElement());
                });
                modelElementToPdfFormXObjectMapping.put(getModelElement(), formXObject);
            }
        }
    }
}
