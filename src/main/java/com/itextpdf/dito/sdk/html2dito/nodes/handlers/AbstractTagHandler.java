/*
 * Fixes the node type to Element so every tag handler receives an element in both head and tail
 * actions; subclasses supply both actions.
 */
package com.itextpdf.dito.sdk.html2dito.nodes.handlers;

import com.itextpdf.dito.sdk.html2dito.builder.context.DitoTemplateGenerationContext;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;

/**
 * Abstract class for tag handling.
 */
public abstract class AbstractTagHandler extends AbstractNodeHandler<Element> {
    protected AbstractTagHandler(DitoTemplateGenerationContext context) {
        super(context);
    }

    @Override
    public abstract void headAction(Element element);

    @Override
    public abstract void tailAction(Element element);
}
