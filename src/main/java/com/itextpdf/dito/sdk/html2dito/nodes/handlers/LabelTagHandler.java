/*
 * Marks a label as DITO rich text on exit, after its children are handled. It then resets the
 * shared rich-text context so indices gathered inside the label do not carry into later siblings.
 */
package com.itextpdf.dito.sdk.html2dito.nodes.handlers;

import com.itextpdf.dito.sdk.html2dito.builder.context.DitoTemplateGenerationContext;
import com.itextpdf.dito.sdk.html2dito.utils.NodeUtil;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;

public class LabelTagHandler extends AbstractTagHandler {
    public LabelTagHandler(DitoTemplateGenerationContext context) {
        super(context);
    }

    @Override
    public void headAction(Element element) {
    }

    @Override
    public void tailAction(Element element) {
        NodeUtil.markAsDitoElement(element, "rich-text");
        context.getRichTextRecognitionContext().reset();
    }
}
