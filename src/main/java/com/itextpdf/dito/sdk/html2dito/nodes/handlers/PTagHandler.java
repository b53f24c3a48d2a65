package com.itextpdf.dito.sdk.html2dito.nodes.handlers;

import com.itextpdf.dito.sdk.html2dito.builder.context.DitoTemplateGenerationContext;
import com.itextpdf.dito.sdk.html2dito.nodes.Tag;
import com.itextpdf.dito.sdk.html2dito.utils.NodeUtil;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;

/**
 * Replaces &lt;p&gt; tag with &lt;div&gt; marked as a dito "rich-text" element
 * with the internal paragraph style class.
 */
public class PTagHandler extends AbstractTagHandler {

    public PTagHandler(DitoTemplateGenerationContext context) {
        super(context);
    }

    @Override
    public void headAction(Element node) {
        // no head action
    }
    
    @Override
    public void tailAction(Element node) {
        // Renaming, marking and the style class are all applied in the tail action, so the
        // paragraph stays a p until then.
        node.tagName(Tag.DIV.toPrettyId());
        NodeUtil.markAsDitoElement(node, "rich-text");
        // The class is appended, so classes already on the paragraph are kept.
        NodeUtil.appendClass(node, "dito-paragraph-internal-style");

        // Reset rich text detection flag after processing rich text block,
        // so other text nodes will be checked again
        context.getRichTextRecognitionContext().reset();
    }
}
