// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach;

import com.itextpdf.layout.IPropertyContainer;
import com.itextpdf.styledxmlparser.node.IElementNode;

/**
 * Turns one HTML element into a layout element. Its constructor starts the element; then the
 * element's text and child workers are handed in, then processEnd, then getElementResult.
 */
public interface ITagWorker {
    void processEnd(IElementNode element, ProcessorContext context);

    boolean processContent(String content, ProcessorContext context);

    boolean processTagChild(ITagWorker childTagWorker, ProcessorContext context);

    IPropertyContainer getElementResult();
}
