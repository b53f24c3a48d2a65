/*
 * Reuses the plain div conversion and, when the element closes, gives the finished div a renderer
 * chosen by the subclass, so layout draws it through that renderer rather than the default one.
 */
package com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags;

import com.itextpdf.dito.sdk.extension.layout.renderer.PaginationArtifactRenderer;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.html2pdf.attach.impl.tags.DivTagWorker;
import com.itextpdf.layout.element.Div;
import com.itextpdf.styledxmlparser.node.IElementNode;

/**
 * Builds the div of a page header or footer and lets the subclass choose its pagination artifact
 * renderer.
 */
public abstract class DitoPaginationArtifactTagWorker extends DivTagWorker {

    protected DitoPaginationArtifactTagWorker(IElementNode element, ProcessorContext context) {
        super(element, context);
    }

    @Override
    public void processEnd(IElementNode element, ProcessorContext context) {
        // Must run first: the superclass builds the div that getElementResult returns.
        super.processEnd(element, context);
        Div div = (Div) getElementResult();
        div.setNextRenderer(createRenderer(div));
    }

    protected abstract PaginationArtifactRenderer createRenderer(Div div);
}
