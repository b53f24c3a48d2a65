/*
 * Decorates another tag worker factory so that, during html2pdf conversion, the layout element
 * built for each header or footer node is recorded against that node's
 * data-dito-header-footer-height-calculation-id attribute. Nodes that are not headers or footers
 * get the delegate's worker unchanged. Every wrapping worker writes into the factory's single map,
 * which callers read through getLayoutElementToIdMap once conversion has finished.
 */
package com.itextpdf.dito.sdk.core.template.height.tag;

import com.itextpdf.dito.sdk.output.util.HeaderFooterUtil;
import com.itextpdf.html2pdf.attach.ITagWorker;
import com.itextpdf.html2pdf.attach.ITagWorkerFactory;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.layout.element.IElement;
import com.itextpdf.styledxmlparser.node.IElementNode;

import java.util.HashMap;
import java.util.Map;

public class HeaderFooterHeightLayoutElementCollectingTagWorkerFactory implements ITagWorkerFactory {
    /**
     * Shared by all wrappers this factory creates and never cleared, so entries build up across
     * conversions that reuse the same factory.
     */
    private final Map<IElement, String> layoutElementToIdMap = new HashMap<>();
    private final ITagWorkerFactory delegate;

    public HeaderFooterHeightLayoutElementCollectingTagWorkerFactory(ITagWorkerFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public ITagWorker getTagWorker(IElementNode elementNode, ProcessorContext processorContext) {
        // The delegate always builds the real worker; wrapping only adds the recording step.
        ITagWorker tagWorker = delegate.getTagWorker(elementNode, processorContext);

        if (HeaderFooterUtil.isHeader(elementNode) || HeaderFooterUtil.isFooter(elementNode)) {
            return new HeaderFooterLayoutElementsMapCollectingTagWorker(layoutElementToIdMap, tagWorker);
        }

        return tagWorker;
    }

    public Map<IElement, String> getLayoutElementToIdMap() {
        return layoutElementToIdMap;
    }

    private static class HeaderFooterLayoutElementsMapCollectingTagWorker implements ITagWorker {
        private final Map<IElement, String> layoutElementToIdMap;
        private final ITagWorker delegate;

        private HeaderFooterLayoutElementsMapCollectingTagWorker(Map<IElement, String> layoutElementToIdMap,
                ITagWorker delegate) {
            this.layoutElementToIdMap = layoutElementToIdMap;
            this.delegate = delegate;
        }

        @Override
        public void processEnd(IElementNode elementNode, ProcessorContext processorContext) {
            // The delegate finishes first so the element result is complete before it is recorded;
            // a node without the attribute is stored with a null id.
            delegate.processEnd(elementNode, processorContext);

            layoutElementToIdMap.put(getElementResult(),
                    elementNode.getAttribute("data-dito-header-footer-height-calculation-id"));
        }

        @Override
        public boolean processContent(String content, ProcessorContext processorContext) {
            return delegate.processContent(content, processorContext);
        }

        @Override
        public boolean processTagChild(ITagWorker childWorker, ProcessorContext processorContext) {
            return delegate.processTagChild(childWorker, processorContext);
        }

        @Override
        public IElement getElementResult() {
            return (IElement) delegate.getElementResult();
        }
    }
}
