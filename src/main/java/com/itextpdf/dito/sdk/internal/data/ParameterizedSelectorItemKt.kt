/*
 * Validates filters against a selector's declared argument types, then inlines them.
 */
@file:JvmName("ParameterizedSelectorItemKt")

package com.itextpdf.dito.sdk.internal.data

internal inline fun <T : ParameterizedSelectorItem> T.inline(
    filters: List<Filter>,
    safeInline: T.(List<Filter>) -> SelectorItem
): SelectorItem {
    require(filters.size == argumentsSize) {
        "Unable to inline parameterized selector because of incorrect number of passed filters"
    }

    val filterIterator = filters.iterator()
    val typeIterator = argumentsType.iterator()
    // The sizes match, so each filter must be accepted by the descriptor at its position.
    while (filterIterator.hasNext() && typeIterator.hasNext()) {
        require(typeIterator.next().accepts(filterIterator.next())) {
            "Unable to inline parameterized selector because of unexpect type of passed filter"
        }
    }

    // Empty filters yield the no-argument model, so safeInline only sees non-empty lists.
    return if (filters.isEmpty()) toNoArgumentModel() else safeInline(filters)
}
