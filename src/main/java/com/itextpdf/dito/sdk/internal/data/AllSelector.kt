package com.itextpdf.dito.sdk.internal.data

import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.data.structure.DataStructureNode
import com.itextpdf.dito.sdk.internal.data.structure.isObject

/**
 * Represents utility selector designed to filter and target a group of nodes far down the tree.
 * It's used in a expression as a `**` string.
 * Supported for [DataNode] and [DataStructureNode].
 * Examples:
 * `.**.bbb` **or** `**.bbb` - is equivalent to `any objects far down the tree follows by '.bbb' key` (including direct child with key 'bbb')
 * `**` - is symbolic equivalent of `select all`
 * @see SelectorItem
 * @see NoArgumentSelectorItem
 * @see DataNode
 */
internal object AllSelector : NoArgumentSelectorItem {

    override fun <T : DataNode<out T>> select(
        node: T,
        context: SelectionContext
    ): List<T> = select(node, { it })

    override fun selectNodes(
        node: DataStructureNode,
        context: SelectionContext
    ): List<DataStructureNode> = select(node)

    /**
     * Breadth-first walk that uses the list as its own queue. The index advances while children
     * are appended, so every added node is visited later. The start node is always the first
     * result.
     */
    private inline fun <T : DataNode<out T>> select(node: T, transform: (T) -> DataNode<out T>): List<T> {
        val results = mutableListOf<DataNode<out T>>(node)
        var index = 0
        while (index < results.size) {
            val current = results[index++]
            // Only objects are expanded. An array child is never a result itself; its elements are
            // added instead and are expanded later if they are objects.
            if (current is ObjectDataNode) {
                current.forEach {
                    when (val item = transform(it)) {
                        is ArrayDataNode -> item.forEach { child -> results.add(child) }
                        else -> results.add(it)
                    }
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        return (results) as List<T>
    }

    private inline fun select(
        node: DataStructureNode,
        transform: (DataStructureNode) -> DataStructureNode = { it }
    ): List<DataStructureNode> {
        // Same walk as above, but each child is first mapped through transform and itemOrThis.
        val results = mutableListOf(node)
        var index = 0
        while (index < results.size) {
            val current = results[index++]
            if (current.isObject()) {
                current.traverse().forEach { child ->
                    results.add(transform(child).itemOrThis)
                }
            }
        }
        return results
    }

    override fun isMultiplySelector(): Boolean = true

    override fun toString(): String = "**"

    override fun selectHtml(treeNode: TreeNode, context: HtmlSelectionContext): List<TreeNode> =
        treeNode.find("*")
}
