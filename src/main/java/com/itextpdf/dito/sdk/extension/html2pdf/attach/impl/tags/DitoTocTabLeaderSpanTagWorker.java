package com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags;

import com.itextpdf.html2pdf.attach.ITagWorker;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.html2pdf.attach.impl.tags.SpanTagWorker;
import com.itextpdf.layout.IPropertyContainer;
import com.itextpdf.layout.element.Tab;
import com.itextpdf.styledxmlparser.node.IElementNode;

import java.util.Collections;
import java.util.List;

/**
 * Replaces the leader span of a table-of-contents entry with a single tab. The entry's
 * LeadingTabRenderer puts the matching tab stop, with its leader, at the right edge, so the page
 * number after the tab is pushed to the right.
 */
public class DitoTocTabLeaderSpanTagWorker extends SpanTagWorker {
    private final Tab tab = new Tab();

    public DitoTocTabLeaderSpanTagWorker(IElementNode element, ProcessorContext context) {
        super(element, context);
    }

    @Override
    public boolean processContent(String content, ProcessorContext context) {
        return false;
    }

    @Override
    public boolean processTagChild(ITagWorker childTagWorker, ProcessorContext context) {
        return false;
    }

    @Override
    public List<IPropertyContainer> getAllElements() {
        return Collections.<IPropertyContainer>singletonList(tab);
    }

    @Override
    public List<IPropertyContainer> getOwnLeafElements() {
        return Collections.<IPropertyContainer>singletonList(tab);
    }

    @Override
    public Tab getElementResult() {
        return tab;
    }
}
