/*
 * Index filter written as an asterisk that passes every element through untouched.
 */
package com.itextpdf.dito.sdk.internal.data

import com.itextpdf.dito.sdk.internal.calculation.Context

/**
 * This is filter that doesn't do anything.
 */
internal object IndexAll : IndexBasedFilter {
    override val type: FilterTypeDescriptor
        get() = IndexBasedFilterTypeDescriptor

    /**
     * The input list itself is returned, not a copy.
     */
    override fun <T> apply(list: List<T>, context: Context) = list
    override fun toString() = "*"
}
