// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach.impl.tags;

import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.annot.PdfLinkAnnotation;
import com.itextpdf.layout.IPropertyContainer;
import com.itextpdf.layout.properties.Property;
import com.itextpdf.styledxmlparser.node.IElementNode;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;

/** A link: its runs and images carry a link annotation to the href (set at draw time over each). */
public class ATagWorker extends SpanTagWorker {

    public ATagWorker(IElementNode element, ProcessorContext context) {
        super(element, context);
    }

    @Override
    public void processEnd(IElementNode element, ProcessorContext context) {
        super.processEnd(element, context);
        String href = element.getAttribute("href");
        if (href == null || href.trim().isEmpty() || href.startsWith("#")) {
            return;
        }
        for (IPropertyContainer result : getAllElements()) {
            PdfLinkAnnotation annotation = new PdfLinkAnnotation(new Rectangle(0, 0));
            PDActionURI action = new PDActionURI();
            action.setURI(href.trim());
            annotation.getPDAnnotation().setAction(action);
            result.setProperty(Property.LINK_ANNOTATION, annotation);
        }
    }
}
