// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach.impl.tags;

import com.itextpdf.html2pdf.attach.ITagWorker;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.html2pdf.attach.impl.layout.HtmlDocumentRenderer;
import com.itextpdf.layout.Document;
import com.itextpdf.layout.IPropertyContainer;
import com.itextpdf.styledxmlparser.node.IElementNode;

/** The html element: the layout Document that the page content is added to. */
public class HtmlTagWorker implements ITagWorker {
    private final Document document;
    private final InlineCollector inline;

    public HtmlTagWorker(IElementNode element, ProcessorContext context) {
        document = new Document(context.getPdfDocument(), HtmlDocumentRenderer.firstPageSize(context),
                context.isImmediateFlush());
        document.setRenderer(new HtmlDocumentRenderer(document, context.isImmediateFlush(), context));
        document.setFontProvider(context.getFontProvider());
        inline = new InlineCollector(document::add);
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
        return document;
    }
}
