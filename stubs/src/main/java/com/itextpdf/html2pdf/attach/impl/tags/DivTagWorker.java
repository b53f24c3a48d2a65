// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach.impl.tags;

import com.itextpdf.html2pdf.attach.ITagWorker;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.layout.IPropertyContainer;
import com.itextpdf.layout.element.Div;
import com.itextpdf.styledxmlparser.node.IElementNode;

/** A block element (div and the other block tags): a Div of its blocks and paragraphs of its inline content. */
public class DivTagWorker implements ITagWorker {
    private final Div div = new Div();
    private final InlineCollector inline = new InlineCollector(div::add);

    public DivTagWorker(IElementNode element, ProcessorContext context) {
    }

    @Override
    public void processEnd(IElementNode element, ProcessorContext context) {
        inline.flush();
    }

    @Override
    public boolean processContent(String content, ProcessorContext context) {
        inline.addText(content);
        return true;
    }

    @Override
    public boolean processTagChild(ITagWorker childTagWorker, ProcessorContext context) {
        return inline.addChild(childTagWorker);
    }

    @Override
    public IPropertyContainer getElementResult() {
        return div;
    }
}
