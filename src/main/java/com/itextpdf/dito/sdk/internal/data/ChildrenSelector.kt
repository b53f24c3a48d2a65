/*
 * Lists the children of a node for the "*" selector, in three forms: generic data nodes, structure
 * nodes and HTML tree nodes. The two data forms return nothing for a non-object node, and both
 * hand object children on through a transform.
 */
package com.itextpdf.dito.sdk.internal.data

import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.data.structure.DataStructureNode
import com.itextpdf.dito.sdk.internal.data.structure.isObject

internal object ChildrenSelector : NoArgumentSelectorItem {

    override fun <T : DataNode<T>> select(node: T, context: SelectionContext): List<T> {
        // Passes the identity transform, so only children that are arrays themselves get
        // flattened.
        return select(node) { it }
    }

    override fun selectNodes(node: DataStructureNode, context: SelectionContext): List<DataStructureNode> {
        return select(node)
    }

    // Children that are arrays are flattened into their items.
    private fun <T : DataNode<T>> select(node: T, transform: (T) -> DataNode<T>): List<T> {
        // Arrays and leaves have no children for this selector.
        if (node !is ObjectDataNode<*>) {
            return emptyList()
        }

        val nodes = mutableListOf<T>()
        for (item in node as ObjectDataNode<T>) {
            val transformedItem = transform(item)
            // The transformed child only decides whether to flatten; non-array children are added
            // untransformed.
            if (transformedItem is ArrayDataNode<*>) {
                for (innerItem in transformedItem as ArrayDataNode<T>) {
                    nodes.add(innerItem)
                }
            } else {
                nodes.add(item)
            }
        }

        return nodes
    }

    private fun select(node: DataStructureNode, transform: (DataStructureNode) -> DataStructureNode = { it }): List<DataStructureNode> {
        if (!node.isObject()) {
            return emptyList()
        }
        // Each traversed child goes through transform, then itemOrThis picks what is returned.
        return node.traverse().map { transform(it).itemOrThis }
    }

    /**
     * Can return several nodes at once.
     */
    override fun isMultiplySelector(): Boolean = true

    override fun toString(): String {
        return "*"
    }

    override fun selectHtml(treeNode: TreeNode, context: HtmlSelectionContext): List<TreeNode> {
        // HTML nodes are not flattened; direct children are returned as they are.
        return treeNode.children()
    }
}
