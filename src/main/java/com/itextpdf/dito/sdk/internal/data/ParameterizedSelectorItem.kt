/*
 * A selector taking typed filter arguments, which inline binds; the argument count is the
 * descriptor list's size.
 */
package com.itextpdf.dito.sdk.internal.data

internal interface ParameterizedSelectorItem {
    val argumentsType: List<FilterTypeDescriptor>
    val argumentsSize: Int
        get() = argumentsType.size

    fun inline(filters: List<Filter>): SelectorItem
    fun toNoArgumentModel(): NoArgumentSelectorItem
}
