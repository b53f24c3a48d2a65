/*
 * Defines the contract for selectors that pick nodes from data nodes, data-structure nodes and
 * HTML tree nodes. Its list overloads apply the single-node form to each input and join the
 * results in input order. The companion parses an expression through the SDK's infix parser and
 * postfix converter and requires the last token to be a Reference. It then binds the tokens before
 * that Reference as filter arguments to the Reference's parameterized selector items, producing a
 * CompositeSelector.
 */
package com.itextpdf.dito.sdk.internal.data

import com.itextpdf.dito.sdk.internal.Dito
import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.data.structure.DataStructureNode
import com.itextpdf.dito.sdk.internal.expression.OutputToken
import com.itextpdf.dito.sdk.internal.expression.Reference
import com.itextpdf.dito.sdk.internal.expression.Scope

internal sealed interface Selector {
    fun <T : DataNode<T>> select(node: T, context: SelectionContext): List<T>
    fun selectNodes(node: DataStructureNode, context: SelectionContext): List<DataStructureNode>

    /**
     * Results are concatenated, so an empty input list yields an empty list and duplicates across
     * inputs are kept.
     */
    fun <T : DataNode<T>> select(nodes: List<T>, context: SelectionContext): List<T> {
        return nodes.flatMap { select(it, context) }
    }

    fun selectNodes(nodes: List<DataStructureNode>, context: SelectionContext): List<DataStructureNode> {
        return nodes.flatMap { selectNodes(it, context) }
    }

    fun selectHtml(treeNode: TreeNode, context: HtmlSelectionContext): List<TreeNode>
    fun selectHtml(treeNodes: List<TreeNode>, context: HtmlSelectionContext): List<TreeNode> {
        return treeNodes.flatMap { selectHtml(it, context) }
    }
    fun isMultiplySelector(): Boolean = false

    /**
     * The default does nothing; parse calls this on its result only when asDataBinding is true.
     */
    fun validateAsDataBindingSelector() {}

    abstract override fun toString(): String

    companion object {

        fun parse(expression: String, sdk: Dito, asDataBinding: Boolean = true): CompositeSelector {
            val parsed = sdk.postfixConverter.convert(sdk.infixParser.parse(expression, sdk.alphabet, Scope(true)))

            // A final token that is not a Reference is rejected below; an empty token list makes
            // last() throw NoSuchElementException before this check.
            val reference = parsed.last() as? Reference
            if (reference != null) {
                return inline(
                    reference.selectors,
                    parsed.subList(0, parsed.size - 1)
                ).also {
                    if (asDataBinding) it.validateAsDataBindingSelector()
                }
            } else {
                throw IllegalArgumentException("Invalid selector: \"${expression}\"")
            }
        }

        fun inline(parameterizedSelectors: List<ParameterizedSelectorItem>, arguments: List<Filter>): CompositeSelector {
            val selectors = mutableListOf<SelectorItem>()
            // Each ParameterizedSelectorItem gets its own slice of filters and becomes one
            // concrete SelectorItem, kept in declaration order.
            genericInline<Filter, Boolean>(
                parameterizedSelectors, arguments
            ) { builder, args ->
                selectors.add(builder.inline(args))
            }
            return CompositeSelector(selectors)
        }
        internal fun inline(parameterizedSelectors: List<ParameterizedSelectorItem>, arguments: List<OutputToken>): CompositeSelector {
            return inline(parameterizedSelectors, arguments.map { createFilter(it) })
        }

        // Hands each selector its own slice of the arguments, sized by the selector's argument count.
        internal inline fun <T, R> genericInline(
            parameterizedSelectors: List<ParameterizedSelectorItem>,
            arguments: List<T>,
            action: (ParameterizedSelectorItem, List<T>) -> R
        ) {
            // Example: items taking 1, 0 and 2 arguments, given 3 arguments, receive the ranges
            // [0,1), [1,1) and [1,3), leaving current at 3.
            var current = 0
            for (selectorBuilder in parameterizedSelectors) {
                val end = current + selectorBuilder.argumentsSize
                if (end > arguments.size) throw IllegalArgumentException("Less arguments is provided that expected during selectors inline")

                action(selectorBuilder, arguments.subList(current, end))
                current = end
            }
            // Leftover arguments are rejected just like missing ones, so the counts must match
            // exactly.
            if (current < arguments.size) {
                throw IllegalArgumentException("More arguments is provided that expected during selectors inline")
            }
        }
    }
}
