/*
 * Resolves the "$" selector to the topmost ancestor of the given node, following parent links for
 * data structure and HTML nodes and using the node's root for data nodes.
 */
package com.itextpdf.dito.sdk.internal.data

import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.data.structure.DataStructureNode

internal object RootSelector : NoArgumentSelectorItem {
    override fun <T : DataNode<out T>> select(node: T, context: SelectionContext): List<T> {
        return listOf(node.root)
    }

    override fun selectNodes(
        node: DataStructureNode,
        context: SelectionContext
    ) =  generateSequence(node) { it.parent }
        .last().let(::listOf)

    override fun toString(): String = "$"

    override fun selectHtml(
        treeNode: TreeNode,
        context: HtmlSelectionContext
    ): List<TreeNode> {
        // A node without a parent is its own root and skips the loop.
        var root = if (treeNode.parent() == null) treeNode else null
        var parent: TreeNode? = treeNode

        // Walk up until the node without a parent is reached
        while (parent != null && root == null) {
            parent = parent.parent()
            root = parent?.let{ it.takeIf { it.parent() == null } }
        }
        return root.wrapNotNullAsList()
    }
}
