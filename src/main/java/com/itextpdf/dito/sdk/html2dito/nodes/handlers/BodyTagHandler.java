/*
 * Marks body as a DITO subform on entry and holds the shared insideBody flag true while its
 * subtree is visited.
 */
package com.itextpdf.dito.sdk.html2dito.nodes.handlers;

import com.itextpdf.dito.sdk.html2dito.builder.context.DitoTemplateGenerationContext;
import com.itextpdf.dito.sdk.html2dito.utils.NodeUtil;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;

public class BodyTagHandler extends AbstractTagHandler {
    public BodyTagHandler(DitoTemplateGenerationContext context) {
        super(context);
    }

    @Override
    public void headAction(Element element) {
        NodeUtil.markAsDitoElement(element, "subform");
        context.getRichTextRecognitionContext().setInsideBody(true);
    }

    @Override
    public void tailAction(Element element) {
        // Cleared on exit so nodes visited after body see the flag false.
        context.getRichTextRecognitionContext().setInsideBody(false);
    }
}
