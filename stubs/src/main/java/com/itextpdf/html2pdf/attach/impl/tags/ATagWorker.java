// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach.impl.tags;

import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.annot.PdfLinkAnnotation;
import com.itextpdf.layout.IPropertyContainer;
import com.itextpdf.layout.properties.Property;
import com.itextpdf.styledxmlparser.node.IElementNode;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.interactive.action.PDAction;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDNamedDestination;

/**
 * A link: its runs and images carry a link annotation to the href (set at draw time over each); "#id"
 * goes to the named destination of the element with that id.
 */
public class ATagWorker extends SpanTagWorker {

    public ATagWorker(IElementNode element, ProcessorContext context) {
        super(element, context);
    }

    @Override
    public void processEnd(IElementNode element, ProcessorContext context) {
        super.processEnd(element, context);
        String href = element.getAttribute("href");
        if (href == null || href.trim().isEmpty()) {
            return;
        }
        PDAction action;
        if (href.startsWith("#")) {
            action = new PDActionGoTo();
            ((PDActionGoTo) action).setDestination(new PDNamedDestination(COSName.getPDFName(href.substring(1))));
        } else {
            action = new PDActionURI();
            ((PDActionURI) action).setURI(href.trim());
        }
        for (IPropertyContainer result : getAllElements()) {
            PdfLinkAnnotation annotation = new PdfLinkAnnotation(new Rectangle(0, 0));
            annotation.getPDAnnotation().setAction(action);
            result.setProperty(Property.LINK_ANNOTATION, annotation);
        }
    }
}
