/*
 * Marks the element as a DITO list-element on entry, before any children are visited, and does
 * nothing on exit.
 */
package com.itextpdf.dito.sdk.html2dito.nodes.handlers;

import com.itextpdf.dito.sdk.html2dito.builder.context.DitoTemplateGenerationContext;
import com.itextpdf.dito.sdk.html2dito.utils.NodeUtil;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;

public class ListTagHandler extends AbstractTagHandler {
    public ListTagHandler(DitoTemplateGenerationContext context) {
        super(context);
    }

    @Override
    public void headAction(Element element) {
        NodeUtil.markAsDitoElement(element, "list-element");
    }

    @Override
    public void tailAction(Element element) {

    }
}
