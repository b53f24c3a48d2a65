/*
 * Contract for computing a value from a single node; the list overload processes nodes in order
 * and returns one result per input node.
 */
package com.itextpdf.dito.sdk.internal.treenode.processor

import com.itextpdf.dito.sdk.internal.TreeNode

interface TreeNodeProcessor<T> {

    fun process(node: TreeNode): T

    fun process(nodes: Iterable<TreeNode>): List<T> {
        return nodes.map {
            process(it)
        }
    }
}
