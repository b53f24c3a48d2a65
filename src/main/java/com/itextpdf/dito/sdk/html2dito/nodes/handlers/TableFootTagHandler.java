/*
 * Adds the dito table-foot marking to a tfoot element in its head action without renaming it; the
 * tail action does nothing.
 */
package com.itextpdf.dito.sdk.html2dito.nodes.handlers;

import com.itextpdf.dito.sdk.html2dito.builder.context.DitoTemplateGenerationContext;
import com.itextpdf.dito.sdk.html2dito.utils.NodeUtil;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;

/**
 * Marks &lt;tfoot&gt; tag as a dito "table-foot" element.
 */
public class TableFootTagHandler extends AbstractTagHandler {

    public TableFootTagHandler(DitoTemplateGenerationContext context) {
        super(context);
    }

    @Override
    public void headAction(Element node) {
        // The marking happens in headAction, so it is already present when the tail action runs.
        NodeUtil.markAsDitoElement(node, "table-foot");
    }

    @Override
    public void tailAction(Element node) {
        // no tail action
    }
}
