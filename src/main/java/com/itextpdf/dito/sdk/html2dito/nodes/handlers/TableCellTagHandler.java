/*
 * Adds the dito table-cell marking in the head action to any element it is registered for, keeping
 * the tag name; the tail action does nothing.
 */
package com.itextpdf.dito.sdk.html2dito.nodes.handlers;

import com.itextpdf.dito.sdk.html2dito.builder.context.DitoTemplateGenerationContext;
import com.itextpdf.dito.sdk.html2dito.utils.NodeUtil;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;

/**
 * Marks &lt;td&gt; and &lt;th&gt; tags as dito "table-cell" elements.
 */
public class TableCellTagHandler extends AbstractTagHandler {

    public TableCellTagHandler(DitoTemplateGenerationContext context) {
        super(context);
    }

    @Override
    public void headAction(Element node) {
        // td and th both reach this code, so header and data cells get the same marking.
        NodeUtil.markAsDitoElement(node, "table-cell");
    }
    
    @Override
    public void tailAction(Element node) {
        // no tail action
    }
}
