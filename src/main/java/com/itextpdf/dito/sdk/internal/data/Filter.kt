package com.itextpdf.dito.sdk.internal.data

import com.itextpdf.dito.sdk.internal.calculation.Context

/**
 * Specifies filter condition.
 */
internal interface Filter {

    /**
     * Applies the filter to the collection of objects of a common type [T] considering [context]
     * and returns the list of the filtered elements.
     */
    fun <T> apply(list: List<T>, context: Context): List<T>

    /**
     * Gets filter's type.
     */
    val type: FilterTypeDescriptor

    /**
     * Redeclared abstract so every implementation must give its own text form.
     */
    override fun toString(): String
}
