/*
 * Chains several selectors so that each one runs on every result of the one before it, for data
 * nodes, data structure nodes and HTML tree nodes alike. The three select methods share one
 * folding helper and differ only in which selector method they pass to it, while the
 * multiple-result check and validation are delegated to the items.
 */
package com.itextpdf.dito.sdk.internal.data

import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.data.structure.DataStructureNode

/**
 * Represents composition of several [selectors].
 */
internal data class CompositeSelector(val selectors: List<SelectorItem>) : Selector {
    override fun <T : DataNode<T>> select(node: T, context: SelectionContext): List<T> =
        genericSelect(node, context, Selector::select)

    override fun selectNodes(node: DataStructureNode, context: SelectionContext): List<DataStructureNode> =
        genericSelect(node, context) { selector, arg1, arg2 -> selector.selectNodes(arg1, arg2) }

    override fun selectHtml(treeNode: TreeNode, context: HtmlSelectionContext): List<TreeNode> =
        genericSelect(treeNode, context) { selector, arg1, arg2 -> selector.selectHtml(arg1, arg2) }

    /**
     * True when at least one item may return several nodes; an empty item list gives false.
     */
    override fun isMultiplySelector(): Boolean {
        return selectors.any { it.isMultiplySelector() }
    }

    override fun validateAsDataBindingSelector() {
        selectors.forEach { it.validateAsDataBindingSelector() }
    }

    override fun toString(): String = selectors.joinToString(".")

    /**
     * Generic realization for selecting [node]s using their [context] by [select] method
     */
    private inline fun <Node, Context> genericSelect(
        node: Node,
        context: Context,
        select: (Selector, Node, Context) -> List<Node>
    ): List<Node> {
        // Starts from the single input node, so an empty selector list returns just that node.
        var currentIteration: List<Node> = listOf(node)
        // Each step replaces the current list with the results of the selector applied to every
        // current node, in order; two matches with three results each give six nodes. An empty
        // step result leaves an empty final list.
        selectors.forEach { selector ->
            currentIteration = buildList {
                currentIteration.forEach { current ->
                    select(selector, current, context).forEach { add(it) }
                }
            }
        }
        return currentIteration
    }
}
