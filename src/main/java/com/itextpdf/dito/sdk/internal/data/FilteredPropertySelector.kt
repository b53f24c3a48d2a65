/*
 * Selects a named property from a data object or an HTML tree and narrows the result through an
 * ordered chain of filters, where each filter receives the previous filter's output. In data
 * selection, a single child is wrapped as a list and an array child is expanded. A specified index
 * at the head of the chain is applied to the array before that conversion. Construction needs at
 * least one filter and allows at most one single-element filter.
 */
package com.itextpdf.dito.sdk.internal.data

import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.calculation.Context
import com.itextpdf.dito.sdk.internal.data.structure.DataStructureNode
import com.itextpdf.dito.sdk.internal.data.structure.isObject
import com.itextpdf.dito.sdk.internal.expression.HtmlReference
import com.itextpdf.dito.sdk.internal.expression.NamedToken
import com.itextpdf.dito.sdk.internal.expression.Predicate
import com.itextpdf.dito.sdk.internal.resolveNodesByDitoName

/**
 * This is FilteredPropertySelector.
 * Represents Item selector item with filters.
 */
internal data class FilteredPropertySelector(
    val property: NamedToken,
    override val filters: List<Filter>
) : FilteredSelectorItem {

    init {
        require(filters.isNotEmpty()) { "Invalid selector: at least one filter is required for filtered selector: \"$this\"" }
        // Only the count of single-element filters is limited here, not where they sit in the
        // chain.
        require(filters.filterIsInstance<SingleElementFilter>().size <= 1) { "Invalid selector: only one single element filter is allowed: \"$this\"" }
    }

    override fun <T : DataNode<T>> select(node: T, context: SelectionContext): List<T> {
        return if (node is ObjectDataNode<*>) {
            // A missing property gives a null child; it is wrapped and filtered like any other
            // non-array value.
            val child = node.get(property.value) as T?
            val calculationContext = Context(context.sdk, context.element, node)
            if (child is ArrayDataNode<*>)
                // Arrays go through the overload that can consume a leading specified index first.
                applyFilters(child as ArrayDataNode<T>, filters, calculationContext)
            else
                applyFilters(child.wrapNotNullAsList(), filters, calculationContext)
        } else {
            emptyList()
        }
    }

    override fun selectNodes(
        node: DataStructureNode,
        context: SelectionContext
    ): List<DataStructureNode> =
        if (node.isObject())
            /**
             * No filters are applied on this path; only the traversed property node is returned.
             */
            node.traverse(property.value)?.itemOrThis.wrapNotNullAsList()
        else
            emptyList()

    override fun selectHtml(treeNode: TreeNode, context: HtmlSelectionContext): List<TreeNode> =
        applyFilters(
            treeNode.resolveNodesByDitoName(property.value),
            filters,
            Context(context.sdk, treeNode)
        )

    /**
     * For example, "[*]" after "[2]" still counts as multiple, because only the last filter
     * decides.
     */
    override fun isMultiplySelector(): Boolean = filters.last() !is SingleElementFilter

    override fun toString(): String = "${property}${filters.joinToString("") { it.type.toString(it) }}"

    override fun validateAsDataBindingSelector() {
        // Index all and predicates pass; any other filter fails through error, which throws
        // IllegalStateException.
        filters.forEach {
            if (it is PredicateFilter) {
                validatePredicateForDataBinding(it.predicate)
            } else if (it != IndexAll) {
                error("Only index all and predicates are allowed as filter in the data binding selector")
            }
        }
    }

    override fun withFilters(filters: List<Filter>): SelectorItem {
        return if (filters.isEmpty())
            // Falls back to a plain property selector, because this class rejects an empty filter
            // list.
            PropertySelector(property)
        else
            copy(filters = filters)
    }

    companion object {
        private fun validatePredicateForDataBinding(predicate: Predicate) {
            // Nested predicates are checked recursively, so an HTML reference at any depth is
            // rejected.
            predicate.expression.forEach {
                if (it is Predicate) {
                    validatePredicateForDataBinding(it)
                } else if (it is HtmlReference) {
                    throw IllegalArgumentException("Only data references are allowed as dynamic references in predicate in data binding")
                }
            }
        }

        private fun <T : DataNode<T>> applyFilters(
            array: ArrayDataNode<T>,
            filters: List<Filter>,
            context: Context
        ): List<T> =
            if (filters.firstOrNull() is SelectSpecifiedIndex) {
                // For example, index 2 on the array [a, b, c, d] drops two elements to give [c,
                // d], keeps c, and runs the remaining filters on [c]. An index past the end leaves
                // firstOrNull with null.
                val index = filters[0] as SelectSpecifiedIndex
                val skipped = array.drop(index.index)
                val firstNotNull = skipped.firstOrNull().wrapNotNullAsList()
                applyFilters(firstNotNull, filters.subList(1, filters.size), context)
            } else {
                applyFilters(array.toList(), filters, context)
            }

        private fun <T> applyFilters(
            elements: List<T>,
            filters: List<Filter>,
            context: Context
        ): List<T> {
            var filtered = elements
            // An empty filter list returns the input unchanged.
            filters.forEach {
                filtered = it.apply(filtered, context)
            }
            return filtered
        }
    }
}
