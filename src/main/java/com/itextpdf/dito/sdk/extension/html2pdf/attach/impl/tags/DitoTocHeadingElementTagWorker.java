/*
 * Converts a table-of-contents entry like any div, then tags the result with the TOCI structure
 * role so a tagged PDF marks it as a TOC item.
 */
package com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags;

import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.html2pdf.attach.impl.tags.DivTagWorker;
import com.itextpdf.kernel.pdf.tagging.StandardRoles;
import com.itextpdf.layout.element.Div;
import com.itextpdf.styledxmlparser.node.IElementNode;

/**
 * Gives the div of one table-of-contents entry the TOC item structure role.
 */
public class DitoTocHeadingElementTagWorker extends DivTagWorker {

    public DitoTocHeadingElementTagWorker(IElementNode element, ProcessorContext context) {
        super(element, context);
    }

    @Override
    public void processEnd(IElementNode element, ProcessorContext context) {
        // The div exists only after the superclass has finished, so the role is set afterward.
        super.processEnd(element, context);
        Div div = (Div) this.getElementResult();
        div.getAccessibilityProperties().setRole(StandardRoles.TOCI);
    }
}
