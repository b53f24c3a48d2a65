/*
 * After the parent heading worker finishes, processEnd sets the result's role to whatever the
 * normalization helper returns for the element's tag name. It also clears the role of the only
 * paragraph when the heading is a div with exactly one paragraph child. The helper is supplied by
 * the caller and is consulted once per heading.
 */
package com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags;

import com.itextpdf.dito.sdk.output.util.PdfUaHeadingNormalizationHelper;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.html2pdf.attach.impl.tags.HTagWorker;
import com.itextpdf.layout.IPropertyContainer;
import com.itextpdf.layout.element.Div;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.tagging.IAccessibleElement;
import com.itextpdf.styledxmlparser.node.IElementNode;

public class PdfUaHTagWorker extends HTagWorker {
    private PdfUaHeadingNormalizationHelper pdfUaHeadingNormalizationHelper;

    public PdfUaHTagWorker(IElementNode element, ProcessorContext context,
                           PdfUaHeadingNormalizationHelper pdfUaHeadingNormalizationHelper) {
        super(element, context);
        this.pdfUaHeadingNormalizationHelper = pdfUaHeadingNormalizationHelper;
    }

    @Override
    public void processEnd(IElementNode element, ProcessorContext context) {
        super.processEnd(element, context);

        IPropertyContainer elementResult = super.getElementResult();
        // Results that are not accessible elements get no role.
        if (elementResult instanceof IAccessibleElement) {
            ((IAccessibleElement) elementResult).getAccessibilityProperties()
                    .setRole(pdfUaHeadingNormalizationHelper.processTagName(element.name()));
        }

        // When the heading is a div holding a single paragraph, the paragraph gets no role of its own.
        if (elementResult instanceof Div) {
            Div div = (Div)elementResult;
            // A div with two children, or with one child that is not a paragraph, leaves its
            // children's roles unchanged.
            if (div.getChildren().size() == 1 && div.getChildren().get(0) instanceof Paragraph) {
                ((Paragraph) div.getChildren().get(0)).getAccessibilityProperties().setRole(null);
            }
        }
    }
}
