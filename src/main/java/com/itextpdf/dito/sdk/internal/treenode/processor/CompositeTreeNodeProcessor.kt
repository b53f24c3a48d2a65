/*
 * Runs each delegate on the same node and folds their results left to right through the reducer;
 * with LogicalAndReducer the result is true only when all delegates return true.
 */
package com.itextpdf.dito.sdk.internal.treenode.processor

import com.itextpdf.dito.sdk.internal.TreeNode

class CompositeTreeNodeProcessor<T>(
    private val reducer: Reducer<T>,
    private vararg val delegates: TreeNodeProcessor<T>
) : TreeNodeProcessor<T> {

    override fun process(node: TreeNode): T {
        // reduce needs at least one value, so the empty case fails here with
        // IllegalArgumentException; map also runs every delegate before any reducing starts.
        require(delegates.isNotEmpty()) { "Delegates are not present." }
        return delegates.map {
            it.process(node)
        }.reduce { acc, value ->
            reducer(acc, value)
        }
    }
}
