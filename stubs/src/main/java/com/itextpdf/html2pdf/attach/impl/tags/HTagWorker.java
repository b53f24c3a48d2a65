// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach.impl.tags;

import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.styledxmlparser.node.IElementNode;

/** A heading (h1-h6): a Div holding the heading's paragraph. */
public class HTagWorker extends DivTagWorker {
    public HTagWorker(IElementNode element, ProcessorContext context) {
        super(element, context);
    }
}
