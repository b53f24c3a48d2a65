/*
 * After the parent builds the div, processEnd tags the div as Span and adds an empty paragraph
 * that is also tagged Span and uses a BaseParagraphRenderer. It then hands the div and the
 * paragraph to either the total or the current page-counter renderer. Only the total renderer also
 * receives the production context.
 */
package com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags;

import com.itextpdf.dito.sdk.extension.layout.renderer.BaseParagraphRenderer;
import com.itextpdf.dito.sdk.extension.layout.renderer.CurrentPageCounterEfficientModeRenderer;
import com.itextpdf.dito.sdk.extension.layout.renderer.TotalPageCounterEfficientModeRenderer;
import com.itextpdf.dito.sdk.output.PdfProductionContext;
import com.itextpdf.dito.sdk.output.util.PageCounterUtil;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.html2pdf.attach.impl.tags.DivTagWorker;
import com.itextpdf.kernel.pdf.PdfName;
import com.itextpdf.layout.element.Div;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.styledxmlparser.node.IElementNode;

/**
 * Sets a total or current page counter renderer on the element, depending on its page counter type.
 */
public class PageCounterEfficientModeTagWorker extends DivTagWorker {

    private final PdfProductionContext pdfProductionContext;

    public PageCounterEfficientModeTagWorker(IElementNode element, ProcessorContext context,
                                             PdfProductionContext pdfProductionContext) {
        super(element, context);
        this.pdfProductionContext = pdfProductionContext;
    }

    @Override
    public void processEnd(IElementNode element, ProcessorContext context) {
        super.processEnd(element, context);

        Div div = (Div)this.getElementResult();
        // Using the Span role on both the div and the paragraph tags the counter as inline text
        // rather than as a block.
        div.getAccessibilityProperties().setRole(PdfName.Span.getValue());

        Paragraph baseParagraph = new Paragraph("");
        baseParagraph.getAccessibilityProperties().setRole(PdfName.Span.getValue());
        // The paragraph starts with empty text and is passed to the counter renderer along with
        // the div.
        baseParagraph.setNextRenderer(new BaseParagraphRenderer(baseParagraph));

        div.add(baseParagraph);

        // The total type is tested first, so it wins if an element matched both; an element that
        // matches neither keeps the default renderer and still holds the empty paragraph.
        if (PageCounterUtil.isTotalPageCounter(element)) {
            div.setNextRenderer(new TotalPageCounterEfficientModeRenderer(div, baseParagraph,
                    pdfProductionContext));
        } else if (PageCounterUtil.isCurrentPageCounter(element)) {
            div.setNextRenderer(new CurrentPageCounterEfficientModeRenderer(div, baseParagraph));
        }
    }
}
