// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach.impl.tags;

import com.itextpdf.html2pdf.attach.ITagWorker;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.layout.IPropertyContainer;
import com.itextpdf.layout.element.Text;
import com.itextpdf.styledxmlparser.node.IElementNode;

import java.util.ArrayList;
import java.util.List;

/**
 * An inline element (span and the other inline tags): no element of its own; its text runs and
 * its children's results pass to the parent. Its styles go onto its own runs.
 */
public class SpanTagWorker implements ITagWorker {
    private final List<IPropertyContainer> allElements = new ArrayList<>();
    private final List<IPropertyContainer> ownLeafElements = new ArrayList<>();

    public SpanTagWorker(IElementNode element, ProcessorContext context) {
    }

    @Override
    public void processEnd(IElementNode element, ProcessorContext context) {
    }

    @Override
    public boolean processContent(String content, ProcessorContext context) {
        Text text = new Text(content);
        allElements.add(text);
        ownLeafElements.add(text);
        return true;
    }

    @Override
    public boolean processTagChild(ITagWorker childTagWorker, ProcessorContext context) {
        for (IPropertyContainer result : InlineCollector.resultsOf(childTagWorker)) {
            if (result != null) {
                allElements.add(result);
                if (!(childTagWorker instanceof SpanTagWorker)) {
                    ownLeafElements.add(result);
                }
            }
        }
        return true;
    }

    public List<IPropertyContainer> getAllElements() {
        return allElements;
    }

    public List<IPropertyContainer> getOwnLeafElements() {
        return ownLeafElements;
    }

    @Override
    public IPropertyContainer getElementResult() {
        return null;
    }
}
