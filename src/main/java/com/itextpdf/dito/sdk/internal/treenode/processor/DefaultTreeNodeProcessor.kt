/*
 * Wraps a plain function of a node as a TreeNodeProcessor and returns whatever that function
 * returns.
 */
package com.itextpdf.dito.sdk.internal.treenode.processor

import com.itextpdf.dito.sdk.internal.TreeNode

class DefaultTreeNodeProcessor<T>(private val function: (TreeNode) -> T) : TreeNodeProcessor<T> {

    override fun process(node: TreeNode): T {
        return function.invoke(node)
    }

}
