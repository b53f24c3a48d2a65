/*
 * Converts a main element into a div carrying the dito subform marking, doing all of its work in
 * the tail action, while the head action leaves the node as it is.
 */
package com.itextpdf.dito.sdk.html2dito.nodes.handlers;

import com.itextpdf.dito.sdk.html2dito.builder.context.DitoTemplateGenerationContext;
import com.itextpdf.dito.sdk.html2dito.nodes.Tag;
import com.itextpdf.dito.sdk.html2dito.utils.NodeUtil;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;

/**
 * Replaces &lt;main&gt; tag with &lt;div&gt; marked as a dito "subform" element.
 */
public class MainTagHandler extends AbstractTagHandler {

    public MainTagHandler(DitoTemplateGenerationContext context) {
        super(context);
    }

    @Override
    public void headAction(Element node) {
        // no head action
    }

    @Override
    public void tailAction(Element node) {
        // Until tailAction runs, the node still carries its original main tag name.
        node.tagName(Tag.DIV.toPrettyId());
        NodeUtil.markAsDitoElement(node, "subform");
    }
}
