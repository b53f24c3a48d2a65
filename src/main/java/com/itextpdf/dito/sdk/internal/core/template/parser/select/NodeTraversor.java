/*
 * Walks a node tree depth-first without recursion, calling head when a node is entered and tail
 * once all of its children are done; an optional depth limit stops descent.
 */
package com.itextpdf.dito.sdk.internal.core.template.parser.select;

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;

public class NodeTraversor<T extends Node> {

    private final NodeVisitor visitor;
    private final int depthLimit;

    public NodeTraversor(NodeVisitor visitor) {
        this(visitor, -1);
    }

    public NodeTraversor(NodeVisitor visitor, int depthLimit) {
        this.visitor = visitor;
        this.depthLimit = depthLimit;
    }

    public void traverse(final T root) {
        T node = root;
        int depth = 0;
        T parent;
        T sibling;

        while (node != null) {
            visitor.head(node, depth);
            // A negative limit means no limit; with limit 1, the root's children are visited but
            // treated as leaves.
            if (node.childNodeSize() > 0 && (depthLimit < 0 || depth < depthLimit)) {
                node = (T) node.childNode(0);
                depth++;
            } else {
                // Climbs back up, closing each finished node with tail, until a node with a next
                // sibling appears or depth returns to zero.
                while (node.nextSibling() == null && depth > 0) {
                    parent = (T) node.getParentNode();
                    visitor.tail(node, depth);

                    node = parent;
                    depth--;
                }
                sibling = (T) node.nextSibling();
                visitor.tail(node, depth);

                // Stopping here keeps the walk from moving on to siblings of the root itself.
                if (node == root)
                    break;
                node = sibling;
            }
        }
    }

}
