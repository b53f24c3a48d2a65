/*
 * Extends the standard anchor handling by swapping the renderers of the anchor's resulting
 * elements and adding an accessible link description. All of this work happens in processEnd,
 * after the base class has produced the elements and their link annotations. Text elements get a
 * text link renderer, except page target counters. Images get an image link renderer and the
 * Figure role. A non-null aria-label is written into the Contents entry of every link annotation
 * found on the results.
 */
package com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags;

import com.itextpdf.dito.sdk.extension.layout.renderer.DitoImageLinkRenderer;
import com.itextpdf.dito.sdk.extension.layout.renderer.DitoTextLinkRenderer;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.html2pdf.attach.impl.layout.PageTargetCountElement;
import com.itextpdf.html2pdf.attach.impl.tags.ATagWorker;
import com.itextpdf.kernel.pdf.annot.PdfLinkAnnotation;
import com.itextpdf.layout.IPropertyContainer;
import com.itextpdf.layout.element.Image;
import com.itextpdf.layout.element.Text;
import com.itextpdf.layout.properties.Property;
import com.itextpdf.styledxmlparser.node.IElementNode;

/**
 * Extension of default ATagWorker class from pdfHTML.
 * This class additionally supports aria-label for links
 */
public class DitoATagWorker extends ATagWorker {

    /**
     * Creates a new {@link DitoATagWorker} instance.
     * @param element the element
     * @param context the context
     */
    public DitoATagWorker(IElementNode element, ProcessorContext context) {
        super(element, context);
    }

    @Override
    public void processEnd(IElementNode element, ProcessorContext context) {
        // This must run first, because it creates the elements that getAllElements returns and
        // sets the LINK_ANNOTATION properties that the loop reads.
        super.processEnd(element, context);
        String alternativeLinkDescription = element.getAttribute("aria-label");
        for (IPropertyContainer elementResult : getAllElements()) {
            // Page target count elements are excluded, so they keep whatever renderer they already
            // have.
            if (elementResult instanceof Text && !(elementResult instanceof PageTargetCountElement)) {
                final Text text = (Text)elementResult;
                text.setNextRenderer(new DitoTextLinkRenderer(text));
            } else if (elementResult instanceof Image) {
                final Image image = (Image)elementResult;
                /*
                Role for an image located within an anchor is overridden with /Figure
                 */
                image.getAccessibilityProperties().setRole("Figure");

                image.setNextRenderer(new DitoImageLinkRenderer(image));
            }
            // The label is applied to every result element that has an annotation, whether or not
            // its renderer was replaced; when getAttribute returns null, nothing is written.
            if (alternativeLinkDescription != null) {
                PdfLinkAnnotation annotation = elementResult.<PdfLinkAnnotation>getProperty(Property.LINK_ANNOTATION);
                // Elements without a link annotation are left untouched.
                if (annotation != null) {
                    annotation.setContents(alternativeLinkDescription);
                }
            }
        }
    }
}
