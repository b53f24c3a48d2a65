/*
 * Holds a data binding as its selector text and its last filter. It also records whether that
 * filter applies, which the internal constructor works out from the selector's final item.
 */
package com.itextpdf.dito.sdk.internal.util

import com.itextpdf.dito.sdk.internal.data.CompositeSelector
import com.itextpdf.dito.sdk.internal.data.FilteredSelectorItem
import com.itextpdf.dito.sdk.internal.data.Selector

data class ParsedDataBinding(
    val partialBinding: String,
    val lastFilter: String,
    val isFilterApplicable: Boolean
) {
    internal constructor(selector: CompositeSelector, filter: String) : this(
        partialBinding = selector.toString(),
        lastFilter = filter,
        isFilterApplicable = isFilterApplicable(selector.selectors.lastOrNull())
    )

    private companion object {
        // True only when the final selector is a FilteredSelectorItem and isMultiplySelector
        // holds. An empty selector list gives false.
        private fun isFilterApplicable(lastSelector: Selector?): Boolean {
            return lastSelector is FilteredSelectorItem && lastSelector.isMultiplySelector()
        }
    }
}
