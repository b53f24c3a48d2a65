// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach.impl.tags;

import com.itextpdf.html2pdf.attach.ITagWorker;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.layout.IPropertyContainer;
import com.itextpdf.layout.element.IElement;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.element.Text;
import com.itextpdf.styledxmlparser.node.IElementNode;

/** A p element: one Paragraph; blocks inside it flow as inline boxes. */
public class PTagWorker implements ITagWorker {
    private final Paragraph paragraph = new Paragraph();

    public PTagWorker(IElementNode element, ProcessorContext context) {
    }

    @Override
    public void processEnd(IElementNode element, ProcessorContext context) {
    }

    @Override
    public boolean processContent(String content, ProcessorContext context) {
        paragraph.add(new Text(content));
        return true;
    }

    @Override
    public boolean processTagChild(ITagWorker childTagWorker, ProcessorContext context) {
        for (IPropertyContainer result : InlineCollector.resultsOf(childTagWorker)) {
            if (result instanceof IElement) {
                paragraph.add((IElement) result);
            }
        }
        return true;
    }

    @Override
    public IPropertyContainer getElementResult() {
        return paragraph;
    }
}
