package com.itextpdf.dito.sdk.internal.core.template.parser.select;

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;

/**
 * Node visitor interface
 *
 * @param <T> node type
 */
public interface NodeVisitor<T extends Node> {

    /**
     * Callback for when a node is first visited.
     *
     * @param node  the node being visited.
     * @param depth the depth of the node, relative to the root node. E.g., the root node has depth 0, and a child node
     *              of that will have depth 1.
     */
    void head(T node, int depth);

    /**
     * Callback for when a node is last visited, after all of its descendants have been visited.
     *
     * @param node  the node being visited.
     * @param depth the depth of the node, relative to the root node. E.g., the root node has depth 0, and a child node
     *              of that will have depth 1.
     */
    void tail(T node, int depth);

}
