/*
 * Builds a table-of-contents entry as a paragraph that has no structure role of its own. It then
 * gives the paragraph a LeadingTabRenderer that draws a leader of the type named by
 * data-dito-toc-leader-type.
 */
package com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags;

import com.itextpdf.dito.sdk.core.toc.leader.LeaderType;
import com.itextpdf.dito.sdk.core.toc.leader.MapLeaderElementFactory;
import com.itextpdf.dito.sdk.extension.layout.renderer.LeadingTabRenderer;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.html2pdf.attach.impl.tags.PTagWorker;
import com.itextpdf.kernel.pdf.canvas.draw.ILineDrawer;
import com.itextpdf.kernel.pdf.tagutils.AccessibilityProperties;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.styledxmlparser.node.IElementNode;

public class DitoTocHeadingSubContainerTagWorker extends PTagWorker {
    public DitoTocHeadingSubContainerTagWorker(IElementNode element, ProcessorContext context) {
        super(element, context);
    }

    @Override
    public void processEnd(IElementNode element, ProcessorContext context) {
        super.processEnd(element, context);
        Paragraph p = (Paragraph)this.getElementResult();
        // Remove the role of the paragraph
        AccessibilityProperties props = p.getAccessibilityProperties();
        // With a null role, no structure element is created for the paragraph itself, so its
        // content is tagged under the enclosing structure.
        props.setRole((String)null);

        String leaderTypeString = element.getAttribute("data-dito-toc-leader-type");
        // get is called with no fallback, so the attribute must name a leader type that fromString
        // recognises.
        LeaderType leaderType =  LeaderType.fromString(leaderTypeString).get();
        ILineDrawer leaderDrawer = new MapLeaderElementFactory().provide(leaderType);
        // The drawer from the factory is passed to the renderer, which uses it to draw the leader.
        p.setNextRenderer(new LeadingTabRenderer(p, leaderDrawer));
    }
}
