/*
 * Adds the dito table-row marking to a tr element in its head action without renaming it; the tail
 * action does nothing.
 */
package com.itextpdf.dito.sdk.html2dito.nodes.handlers;

import com.itextpdf.dito.sdk.html2dito.builder.context.DitoTemplateGenerationContext;
import com.itextpdf.dito.sdk.html2dito.utils.NodeUtil;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;

/**
 * Marks &lt;tr&gt; tag as a dito "table-row" element.
 */
public class TableRowTagHandler extends AbstractTagHandler {

    public TableRowTagHandler(DitoTemplateGenerationContext context) {
        super(context);
    }

    @Override
    public void headAction(Element node) {
        // The marking is applied in headAction, and the tr tag name is kept unchanged.
        NodeUtil.markAsDitoElement(node, "table-row");
    }

    @Override
    public void tailAction(Element node) {
        // no tail action
    }
}
