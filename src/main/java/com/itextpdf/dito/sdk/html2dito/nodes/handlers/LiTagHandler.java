/*
 * Marks each li as a DITO list-item on entry, before its children are visited; nothing happens on
 * exit.
 */
package com.itextpdf.dito.sdk.html2dito.nodes.handlers;

import com.itextpdf.dito.sdk.html2dito.builder.context.DitoTemplateGenerationContext;
import com.itextpdf.dito.sdk.html2dito.utils.NodeUtil;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;

public class LiTagHandler extends AbstractTagHandler {
    public LiTagHandler(DitoTemplateGenerationContext context) {
        super(context);
    }

    @Override
    public void headAction(Element element) {
        NodeUtil.markAsDitoElement(element, "list-item");
    }

    @Override
    public void tailAction(Element element) {

    }
}
