/*
 * Removes unsupported attributes from a node and all its descendants by running the per-tag
 * cleaner through a depth-first traversal whose Unit results are dropped through EmptyReducer.
 */
package com.itextpdf.dito.sdk.internal.treenode.processor

import com.itextpdf.dito.sdk.internal.TreeNode

class FullTreeSpecificTagUnsupportedAttributesCleaner(
    val tagToSupportedAttributes: Map<String, List<String>>,
    val defaultSupportedAttributes: List<String>
) :
    TreeNodeProcessor<Unit> {

    /**
     * In depth-first order a parent is cleaned before its children; EmptyReducer exists only to
     * satisfy the fold.
     */
    private val delegate = DepthFirstTreeNodeProcessor<Unit>(
        SpecificTagUnsupportedAttributesCleaner(
            tagToSupportedAttributes,
            defaultSupportedAttributes
        ), EmptyReducer()
    )

    override fun process(node: TreeNode) {
        delegate.process(node)
    }

    /**
     * Each root in the list is cleaned together with its whole subtree, giving one Unit per root.
     */
    override fun process(nodes: Iterable<TreeNode>): List<Unit> {
        return delegate.process(nodes)
    }
}
