/*
 * Rewrites SVG attributes in place during a jsoup traversal. head first resolves em-suffixed x, y,
 * dx and dy values against a fixed font size. It then gives any node carrying text-anchor a zero x
 * or y wherever neither the absolute nor the relative coordinate is set. tail does nothing, so
 * each node is changed once, before its children are visited.
 */
package com.itextpdf.dito.sdk.output.svg;

import com.google.common.collect.Sets;
import com.itextpdf.styledxmlparser.css.util.CssDimensionParsingUtils;
import com.itextpdf.styledxmlparser.jsoup.nodes.Node;
import com.itextpdf.styledxmlparser.jsoup.select.NodeVisitor;

import java.util.Set;

/**
 * A {@link NodeVisitor} implementation that normalize values of SVG attributes.
 */
public class NormalizingNodeVisitor implements NodeVisitor
{
    /**
     * Fixed base for em conversion, e.g. "2em" becomes 26.0 through parseRelativeValue.
     */
    private static final float DEFAULT_FONT_SIZE = 13f;
    private static final Set<String> ATTRIBUTES_WITH_EM_TO_BE_NORMALIZED = Sets.newHashSet("dy", "dx", "y", "x");

    @Override
    public void head(Node node, int depth)
    {
        normalizeRelativeEm(node);
        normalizeAbsentAxisCoordAttributes(node);
    }

    @Override
    public void tail(Node node, int depth)
    {
        // Do nothing
    }

    private void normalizeRelativeEm(Node node)
    {
        node.attributes().forEach(attr -> {
            // Only values ending in "em" are rewritten; plain numbers and other units keep their
            // text.
            if (ATTRIBUTES_WITH_EM_TO_BE_NORMALIZED.contains(attr.getKey()) && attr.getValue().endsWith("em"))
            {
                // Resolve em against the default font size
                attr.setValue(String.valueOf(CssDimensionParsingUtils.parseRelativeValue(attr.getValue(), DEFAULT_FONT_SIZE)));
            }
        });
    }

    private void normalizeAbsentAxisCoordAttributes(Node node)
    {
        // Anchored text gets explicit zero coordinates when no position is given
        if (node.attributes().hasKey("text-anchor"))
        {
            // A relative dx alone counts as a horizontal position, so x is added only when both
            // are absent.
            if (!node.attributes().hasKey("x") && !node.attributes().hasKey("dx"))
            {
                node.attr("x", "0.0");
            }
            if (!node.attributes().hasKey("y") && !node.attributes().hasKey("dy"))
            {
                node.attr("y", "0.0");
            }
        }
    }
}
