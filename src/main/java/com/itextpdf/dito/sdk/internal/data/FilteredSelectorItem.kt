package com.itextpdf.dito.sdk.internal.data

/**
 * This is selector item with filter.
 */
internal interface FilteredSelectorItem : SelectorItem {
    /**
     * @return item filters
     */
    val filters: List<Filter>

    /**
     * Returns a new item selector instance with the provided filters.
     */
    fun withFilters(filters: List<Filter>): SelectorItem
}
