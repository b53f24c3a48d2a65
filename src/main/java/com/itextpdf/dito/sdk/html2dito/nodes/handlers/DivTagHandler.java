/*
 * Handles a div on exit. While the shared context asks for text-node wrapping, it runs the
 * inherited rich-text border detection; otherwise it marks the div as a DITO subform.
 */
package com.itextpdf.dito.sdk.html2dito.nodes.handlers;

import com.itextpdf.dito.sdk.html2dito.builder.context.DitoTemplateGenerationContext;
import com.itextpdf.dito.sdk.html2dito.utils.NodeUtil;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;

public class DivTagHandler extends AbstractRichTextBlockHandler {
    public DivTagHandler(DitoTemplateGenerationContext context) {
        super(context);
    }

    @Override
    public void tailAction(Element element) {
        // CommonNodeHandler and BrTagHandler also call this on the DIVs they create.
        if (context.getRichTextRecognitionContext().shouldWrapTextNode()) {
            super.tailAction(element);
        } else {
            NodeUtil.markAsDitoElement(element, "subform");
        }
    }
}
