// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach;

import com.itextpdf.styledxmlparser.node.IElementNode;

/** Gives the tag worker of an element, or null when the element makes no layout element. */
public interface ITagWorkerFactory {
    ITagWorker getTagWorker(IElementNode tag, ProcessorContext context);
}
