package com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags;

import com.itextpdf.dito.sdk.extension.layout.renderer.PaginationArtifactRenderer;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.layout.element.Div;
import com.itextpdf.styledxmlparser.node.IElementNode;

/**
 * The {@link com.itextpdf.html2pdf.attach.ITagWorker} implementation for the pagination artifact.
 * Footer renderer will be created to set a pagination artifact renderer.
 */
public class DitoPageFooterTagWorker extends DitoPaginationArtifactTagWorker {

    public DitoPageFooterTagWorker(IElementNode element, ProcessorContext context) {
        super(element, context);
    }

    @Override
    protected PaginationArtifactRenderer createRenderer(Div div) {
        // Only this factory call differs from DitoPageHeaderTagWorker, which builds the header
        // variant instead.
        return PaginationArtifactRenderer.crateFooterRenderer(div);
    }
}
