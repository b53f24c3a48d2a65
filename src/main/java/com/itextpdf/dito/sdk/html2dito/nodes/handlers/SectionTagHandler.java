/*
 * Converts a section element into a div with the dito subform marking in the tail action, behaving
 * the same as the main element handler, while the head action does nothing.
 */
package com.itextpdf.dito.sdk.html2dito.nodes.handlers;

import com.itextpdf.dito.sdk.html2dito.builder.context.DitoTemplateGenerationContext;
import com.itextpdf.dito.sdk.html2dito.nodes.Tag;
import com.itextpdf.dito.sdk.html2dito.utils.NodeUtil;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;

/**
 * Replaces &lt;section&gt; tag with &lt;div&gt; marked as a dito "subform" element.
 */
public class SectionTagHandler extends AbstractTagHandler {

    public SectionTagHandler(DitoTemplateGenerationContext context) {
        super(context);
    }

    @Override
    public void headAction(Element node) {
        // no head action
    }

    @Override
    public void tailAction(Element node) {
        // The section tag name is kept through the head action and replaced only here.
        node.tagName(Tag.DIV.toPrettyId());
        NodeUtil.markAsDitoElement(node, "subform");
    }
}
