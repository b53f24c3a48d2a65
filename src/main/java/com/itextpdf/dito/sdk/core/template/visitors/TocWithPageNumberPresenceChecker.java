/*
 * Sets a flag on the shared CssContext when any element has data-dito-toc-include-page-number
 * equal to "true". The visitor never resets the flag, so after the walk it reports presence
 * anywhere in the tree.
 */
package com.itextpdf.dito.sdk.core.template.visitors;

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;
import com.itextpdf.dito.sdk.internal.core.template.parser.select.NodeVisitor;
import com.itextpdf.dito.sdk.output.CssContext;

/**
 * Visitor for toc element with page number presence.
 */
public class TocWithPageNumberPresenceChecker implements NodeVisitor<Node> {
    private final CssContext context;

    /**
     * Create new {@link TocWithPageNumberPresenceChecker} instance.
     *
     * @param context the css context
     */
    public TocWithPageNumberPresenceChecker(CssContext context) {
        this.context = context;
    }

    @Override
    public void head(final Node node, final int i) {
        if (node instanceof Element) {
            final Element element = (Element) node;

            // Compared against Boolean.toString(true), which is exactly "true". Case matters, so
            // "True" or "TRUE" do not count. Calling equals on the literal side also tolerates a
            // null attribute value.
            if (Boolean.toString(true).equals(element.attr(
                    "data-dito-toc-include-page-number"))) {
                context.setTocWithPageNumberPresent(true);
            }
        }
    }

    @Override
    public void tail(final Node node, final int i) {
    }
}
