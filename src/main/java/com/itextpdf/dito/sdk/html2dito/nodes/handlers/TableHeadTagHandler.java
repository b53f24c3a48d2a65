/*
 * Adds the dito table-head marking to a thead element in its head action without renaming it; the
 * tail action does nothing.
 */
package com.itextpdf.dito.sdk.html2dito.nodes.handlers;

import com.itextpdf.dito.sdk.html2dito.builder.context.DitoTemplateGenerationContext;
import com.itextpdf.dito.sdk.html2dito.utils.NodeUtil;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;

/**
 * Marks &lt;thead&gt; tag as a dito "table-head" element.
 */
public class TableHeadTagHandler extends AbstractTagHandler {

    public TableHeadTagHandler(DitoTemplateGenerationContext context) {
        super(context);
    }

    @Override
    public void headAction(Element node) {
        // The marking is applied in headAction, while the element keeps its thead tag name.
        NodeUtil.markAsDitoElement(node, "table-head");
    }

    @Override
    public void tailAction(Element node) {
        // no tail action
    }
}
