/*
 * Picks the item at a fixed zero-based index, giving null when the list is too short; negative
 * indexes are rejected at construction.
 */
package com.itextpdf.dito.sdk.internal.data

import com.itextpdf.dito.sdk.internal.calculation.Context

internal data class SelectSpecifiedIndex(
    val index: Int
) : SingleElementFilter, IndexBasedFilter {
    init {
        // check throws IllegalStateException here.
        check(index >= 0) { "Selector index is 0-based and must be not negative" }
    }

    override val type: FilterTypeDescriptor
        get() = IndexBasedFilterTypeDescriptor

    override fun <T> toSingleElement(list: List<T>, context: Context): T? = list.getOrNull(index)

    override fun toString(): String = index.toString()
}
