/*
 * Builds a div exactly as the parent worker does, then in processEnd marks it with the standard
 * TOC structure role, so tagged output exposes the block as a table of contents.
 */
package com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags;

import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.html2pdf.attach.impl.tags.DivTagWorker;
import com.itextpdf.kernel.pdf.tagging.StandardRoles;
import com.itextpdf.kernel.pdf.tagutils.AccessibilityProperties;
import com.itextpdf.layout.element.Div;
import com.itextpdf.styledxmlparser.node.IElementNode;

public class DitoTocDivTagWorker extends DivTagWorker {
    private final IElementNode elementNode;

    public DitoTocDivTagWorker(IElementNode element, ProcessorContext context) {
        super(element, context);
        this.elementNode = element;
    }

    @Override
    public void processEnd(IElementNode element, ProcessorContext context) {
        super.processEnd(element, context);
        // The cast holds because DivTagWorker yields a Div; the role is set after super.processEnd
        // has finished building it.
        Div div = (Div)this.getElementResult();
        AccessibilityProperties accessibilityProperties = div.getAccessibilityProperties();
        accessibilityProperties.setRole(StandardRoles.TOC);
    }
}
