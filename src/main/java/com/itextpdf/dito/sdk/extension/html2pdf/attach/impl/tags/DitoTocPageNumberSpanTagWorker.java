/*
 * Replaces a span's content with a single PageTargetCountElement that points at the heading whose
 * id is in data-dito-toc-heading-id. Text and child tags are refused, so getAllElements,
 * getOwnLeafElements and getElementResult all expose only that counter element. processEnd does
 * not call super; it sets the lang attribute and may hide the number.
 */
package com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags;

import com.itextpdf.dito.sdk.extension.layout.renderer.BlankTextRenderer;
import com.itextpdf.html2pdf.attach.ITagWorker;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.html2pdf.attach.impl.layout.PageTargetCountElement;
import com.itextpdf.html2pdf.attach.impl.tags.SpanTagWorker;
import com.itextpdf.html2pdf.attach.util.AccessiblePropHelper;
import com.itextpdf.layout.IPropertyContainer;
import com.itextpdf.styledxmlparser.node.IElementNode;

import java.util.Collections;
import java.util.List;

public class DitoTocPageNumberSpanTagWorker extends SpanTagWorker {
    private final PageTargetCountElement pageTargetCountElement;

    public DitoTocPageNumberSpanTagWorker(IElementNode element, ProcessorContext context) {
        super(element, context);
        // For example, an attribute value of "intro" gives the target "#intro", the fragment form
        // that the counter element resolves.
        String headingId = "#" + element.getAttribute("data-dito-toc-heading-id");
        pageTargetCountElement = new PageTargetCountElement(headingId);
    }

    @Override
    public boolean processContent(String content, ProcessorContext context) {
        // Returning false tells the processor this text was not taken, so the span's own text
        // never becomes part of the output.
        return false;
    }

    @Override
    public boolean processTagChild(ITagWorker childTagWorker, ProcessorContext context) {
        // Child tags are refused for the same reason, so the counter stays the only element.
        return false;
    }

    @Override
    public void processEnd(IElementNode element, ProcessorContext context) {
        AccessiblePropHelper.trySetLangAttribute(pageTargetCountElement, element);

        // parseBoolean returns true only for "true" in any letter case, so a missing attribute
        // hides the page number.
        boolean includePageNumber = getBooleanAttr(element, "data-dito-toc-include-page-number");

        if (!includePageNumber) {
            // The element stays in the element lists; only its renderer is replaced with a
            // BlankTextRenderer.
            pageTargetCountElement.setNextRenderer(new BlankTextRenderer(pageTargetCountElement));
        }
    }

    @Override
    public List<IPropertyContainer> getAllElements() {
        return Collections.<IPropertyContainer>singletonList(pageTargetCountElement);
    }

    @Override
    public List<IPropertyContainer> getOwnLeafElements() {
        return Collections.<IPropertyContainer>singletonList(pageTargetCountElement);
    }

    @Override
    public PageTargetCountElement getElementResult() {
        return pageTargetCountElement;
    }

    private boolean getBooleanAttr(IElementNode elementNode, String attr) {
        String booleanAttr = elementNode.getAttribute(attr);
        return Boolean.parseBoolean(booleanAttr);
    }
}
