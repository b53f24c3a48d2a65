/*
 * Forwards each of the four ITagWorker callbacks unchanged to a wrapped worker, so a subclass can
 * override only the callbacks it needs while the rest keep the wrapped worker's behaviour.
 */
package com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags;

import com.itextpdf.html2pdf.attach.ITagWorker;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.layout.IPropertyContainer;
import com.itextpdf.styledxmlparser.node.IElementNode;

public class AbstractDelegateTagWorker implements ITagWorker {
    /**
     * Fixed at construction and never checked for null, so a null delegate fails with a
     * NullPointerException on the first callback.
     */
    private final ITagWorker delegate;

    public AbstractDelegateTagWorker(ITagWorker delegate) {
        this.delegate = delegate;
    }

    @Override
    public void processEnd(IElementNode element, ProcessorContext context) {
        delegate.processEnd(element, context);
    }

    @Override
    public boolean processContent(String content, ProcessorContext context) {
        return delegate.processContent(content, context);
    }

    @Override
    public boolean processTagChild(ITagWorker childTagWorker, ProcessorContext context) {
        return delegate.processTagChild(childTagWorker, context);
    }

    @Override
    public IPropertyContainer getElementResult() {
        return delegate.getElementResult();
    }
}
