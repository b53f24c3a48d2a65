/*
 * Forwards each traversal callback to a list of visitors, so a single walk drives all of them;
 * head and tail reach the visitors in list order.
 */
package com.itextpdf.dito.sdk.internal.core.template.parser.select;

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;

import java.util.List;

public class CompositeNodeVisitor implements NodeVisitor<Node> {

    private final List<NodeVisitor<Node>> visitors;

    /**
     * The list is kept by reference, so later changes the caller makes to it change which visitors
     * are called.
     */
    public CompositeNodeVisitor(List<NodeVisitor<Node>> visitors) {
        this.visitors = visitors;
    }

    @Override
    public void head(Node node, int depth) {
        for (NodeVisitor<Node> visitor : visitors) {
            visitor.head(node, depth);
        }
    }

    @Override
    public void tail(Node node, int depth) {
        for (NodeVisitor<Node> visitor : visitors) {
            visitor.tail(node, depth);
        }
    }


}
