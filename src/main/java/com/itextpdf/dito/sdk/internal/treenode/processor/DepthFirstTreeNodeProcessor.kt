/*
 * Applies the delegate to a node and then recurses into every child, so nodes are visited parent
 * first, and folds each child subtree's result into the node's own result with the reducer.
 */
package com.itextpdf.dito.sdk.internal.treenode.processor

import com.itextpdf.dito.sdk.internal.TreeNode

class DepthFirstTreeNodeProcessor<T>(
    private val delegate: TreeNodeProcessor<T>,
    private val reducer: Reducer<T>
) :
    TreeNodeProcessor<T> {

    constructor(function: (TreeNode) -> T, reducer: Reducer<T>) : this(
        DefaultTreeNodeProcessor(function), reducer
    )

    override fun process(node: TreeNode): T {
        // The node's own result seeds the fold, so a leaf returns it unchanged.
        val result = delegate.process(node)
        return node.children()
            .map {
                process(it)
            }
            .fold(result) { acc, value ->
                reducer(acc, value)
            }
    }
}
