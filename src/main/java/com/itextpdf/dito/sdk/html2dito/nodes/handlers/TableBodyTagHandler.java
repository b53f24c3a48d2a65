/*
 * Adds the dito table-body marking to a tbody element in its head action and keeps the tag name;
 * the tail action does nothing.
 */
package com.itextpdf.dito.sdk.html2dito.nodes.handlers;

import com.itextpdf.dito.sdk.html2dito.builder.context.DitoTemplateGenerationContext;
import com.itextpdf.dito.sdk.html2dito.utils.NodeUtil;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;

/**
 * Marks &lt;tbody&gt; tag as a dito "table-body" element.
 */
public class TableBodyTagHandler extends AbstractTagHandler {

    public TableBodyTagHandler(DitoTemplateGenerationContext context) {
        super(context);
    }

    @Override
    public void headAction(Element node) {
        // The marking is applied in headAction, unlike the handlers that rename elements in
        // tailAction.
        NodeUtil.markAsDitoElement(node, "table-body");
    }

    @Override
    public void tailAction(Element node) {
        // no tail action
    }
}
