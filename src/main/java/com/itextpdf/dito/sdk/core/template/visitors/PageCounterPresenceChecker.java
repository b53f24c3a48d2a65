/*
 * Walks a template tree and sets a flag on the shared CssContext when an element carries a
 * page-counter attribute that PageCounterUtil says efficient mode cannot support. Checks run in
 * head, on entry to each node.
 */
package com.itextpdf.dito.sdk.core.template.visitors;

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;
import com.itextpdf.dito.sdk.internal.core.template.parser.select.NodeVisitor;
import com.itextpdf.dito.sdk.output.CssContext;
import com.itextpdf.dito.sdk.output.util.PageCounterUtil;

/**
 * Checker for page counter usage in template elements.
 */
public class PageCounterPresenceChecker implements NodeVisitor<Node> {
    private final CssContext context;

    /**
     * Create new {@link PageCounterPresenceChecker} instance.
     *
     * @param context the css context
     */
    public PageCounterPresenceChecker(CssContext context) {
        this.context = context;
    }

    @Override
    public void head(final Node node, final int i) {
        if (node instanceof Element) {
            final Element element = (Element) node;
            // Both conditions must hold. An element with a page counter that efficient mode
            // supports leaves the flag untouched.
            if (PageCounterUtil.containsPageCounterAttribute(element) &&
                    !PageCounterUtil.isEfficientModeSupported(element)) {
                // The flag is only ever set to true here and never cleared. One such element
                // anywhere in the walk is enough.
                context.setPageCounterInSimpleModePresent(true);
            }
        }
    }

    @Override
    public void tail(final Node node, final int i) {
    }
}
