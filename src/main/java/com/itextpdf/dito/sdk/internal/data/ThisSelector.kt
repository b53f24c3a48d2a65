/*
 * Implements the identity selector: every select variant returns a one-element list holding
 * exactly the node it was given, and its text form is $this.
 */
package com.itextpdf.dito.sdk.internal.data

import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.data.structure.DataStructureNode

/**
 * Selector that is always supposed to return current element.
 */
internal object ThisSelector : NoArgumentSelectorItem {
    override fun <T : DataNode<T>> select(node: T, context: SelectionContext) = listOf(node)
    override fun selectNodes(node: DataStructureNode, context: SelectionContext): List<DataStructureNode> {
        return listOf(node)
    }
    /**
     * The backslash stops Kotlin from treating $this as a string template.
     */
    override fun toString() = "\$this"

    override fun selectHtml(treeNode: TreeNode, context: HtmlSelectionContext): List<TreeNode> {
        return listOf(treeNode)
    }
}
