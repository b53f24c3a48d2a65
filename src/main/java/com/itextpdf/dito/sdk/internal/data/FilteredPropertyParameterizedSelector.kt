/*
 * Holds a property together with the filter types it still expects. Inline checks the passed
 * filters against those types and builds a filtered selector, or falls back to a plain property
 * selector when it has no filters.
 */
package com.itextpdf.dito.sdk.internal.data

import com.itextpdf.dito.sdk.internal.expression.NamedToken

/**
 * This is parameterized FilteredPropertyParameterizedSelector selector item.
 * Represents Item with index/predicate/all [Filter]s.
 */
internal data class FilteredPropertyParameterizedSelector(
    val property: NamedToken,
    override val argumentsType: List<FilterTypeDescriptor> = listOf(IndexBasedFilterTypeDescriptor)
) : ParameterizedSelectorItem {
    init {
        // At least one descriptor is required; by default the list holds a single index-based
        // descriptor.
        require(argumentsType.isNotEmpty()) { "Invalid selector: at least one filter is required for filtered selector: \"$property\"" }
    }

    override fun inline(filters: List<Filter>): SelectorItem {
        require(filters.size == argumentsSize) { "Unable to inline parameterized selector because of incorrect number of passed filters" }
        // Filters and descriptors are paired by position, so the first filter must satisfy the
        // first descriptor, the second the second, and so on; a single mismatch rejects the whole
        // call.
        if ((filters.asSequence() zip argumentsType.asSequence()).any { (filter, types) -> !types.accepts(filter) }) {
            throw IllegalArgumentException("Unable to inline parameterized selector because of unexpect type of passed filter")
        }
        return if (filters.isEmpty())
            toNoArgumentModel()
        else
            FilteredPropertySelector(property, filters)
    }

    override fun toNoArgumentModel(): NoArgumentSelectorItem {
        return PropertySelector(property)
    }

    /**
     * The property text is followed directly by each descriptor's text, with no separator.
     */
    override fun toString() = property.toString() + argumentsType.joinToString("")
}
