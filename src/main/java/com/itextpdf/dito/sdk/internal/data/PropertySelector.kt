/*
 * Selects a named property from a data node, a data structure node or an HTML tree node, returning
 * the match wrapped in a list or an empty list when the node has no such property.
 */
package com.itextpdf.dito.sdk.internal.data

import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.resolveNodesByDitoName
import com.itextpdf.dito.sdk.internal.data.structure.DataStructureNode
import com.itextpdf.dito.sdk.internal.data.structure.isObject
import com.itextpdf.dito.sdk.internal.expression.NamedToken

internal data class PropertySelector(
    val property: NamedToken
) : NoArgumentSelectorItem {
    override fun <T : DataNode<out T>> select(node: T, context: SelectionContext): List<T> {
        // Nodes that aren't objects have no properties, so they select nothing.
        return (node as? ObjectDataNode<*>)?.let { objectNode ->
            when (val child = objectNode.get(property.value)) {
                is ArrayDataNode<*> -> (child.firstOrNull() as? T)?.let(::listOf) ?: emptyList()
                null -> emptyList()
                else -> listOf(child as T)
            }
        } ?: emptyList()
    }

    override fun selectNodes(
        node: DataStructureNode,
        context: SelectionContext
    ) =  when {
        // Non-object structure nodes are skipped, the same as in select.
        node.isObject() -> node.traverse(property.value)?.itemOrThis.wrapNotNullAsList()
        else ->  emptyList()
    }


    override fun selectHtml(treeNode: TreeNode, context: HtmlSelectionContext): List<TreeNode> =
        treeNode.resolveNodesByDitoName(property.value).firstOrNull().wrapNotNullAsList()

    override fun toString(): String = property.toString()
}
