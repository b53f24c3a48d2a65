package com.itextpdf.dito.sdk.internal.data

import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.data.structure.DataStructureNode
import com.itextpdf.dito.sdk.internal.data.structure.isArray

/**
 * `$parent` selector model.
 */
internal object ParentSelector : NoArgumentSelectorItem {

    /**
     * Climbs past any chain of array ancestors; returns an empty list when the node is a root or
     * only arrays lie above it.
     */
    override fun <T : DataNode<T>> select(node: T, context: SelectionContext) = parentOf(node).wrapNotNullAsList()

    fun <T : DataNode<T>> parentOf(node: T): T? {
        var curr: T = node
        var parent = node.parent
        // array nodes are skipped, the parent of an array item is the array's owner
        while (parent is ArrayDataNode<*>) {
            curr = parent
            parent = curr.parent
        }
        return parent
    }

    /**
     * Same array-skipping rule as select, applied to DataStructureNode parents.
     */
    override fun selectNodes(node: DataStructureNode, context: SelectionContext) = parentOf(node).wrapNotNullAsList()

    fun parentOf(node: DataStructureNode): DataStructureNode? {
        var curr: DataStructureNode
        var parent = node.parent
        // array nodes are skipped, the parent of an array item is the array's owner
        while (parent.isArray()) {
            curr = parent!!
            parent = curr.parent
        }
        return parent
    }

    override fun toString() = "\$parent"

    /**
     * HTML selection takes the direct parent, with no array skipping.
     */
    override fun selectHtml(treeNode: TreeNode, context: HtmlSelectionContext) =
        treeNode.parent().wrapNotNullAsList()
}
