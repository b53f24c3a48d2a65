/*
 * Gives selectors with no filters an empty argument list and makes each its own no-argument model.
 */
package com.itextpdf.dito.sdk.internal.data

/**
 * Interface that represents selector without any argument filters
 */
internal interface NoArgumentSelectorItem : SelectorItem, ParameterizedSelectorItem{
    override val argumentsType: List<FilterTypeDescriptor>
        get() = emptyList()

    /**
     * With no declared arguments, only an empty filter list passes the check, which then yields
     * this.
     */
    override fun inline(filters: List<Filter>): SelectorItem = inline(filters) { toNoArgumentModel() }

    override fun toNoArgumentModel(): NoArgumentSelectorItem = this
}
