package com.itextpdf.dito.sdk.internal.data

import com.itextpdf.dito.sdk.internal.calculation.Context

/**
 * Filter that reduces the source collection to at most one element.
 */
internal sealed interface SingleElementFilter : Filter {
    fun <T> toSingleElement(list: List<T>, context: Context): T?
    override fun <T> apply(list: List<T>, context: Context): List<T> {
        // No element gives an empty list; otherwise the list holds exactly one element.
        return toSingleElement(list, context).wrapNotNullAsList()
    }
}
