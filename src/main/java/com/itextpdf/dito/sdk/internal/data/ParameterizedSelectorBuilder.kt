/*
 * Accumulates filter type descriptors in the order the add methods are called, then builds the
 * parameterized selector for the wrapped no-argument model.
 */
package com.itextpdf.dito.sdk.internal.data

internal data class ParameterizedSelectorBuilder(
    private val model: NoArgumentSelectorItem,
    private val filterTypes: MutableList<FilterTypeDescriptor> = mutableListOf()
) {

    fun addIndexFilter() {
        filterTypes += IndexBasedFilterTypeDescriptor
    }

    fun addConditionFilter() {
        filterTypes += ConditionBasedFilterTypeDescriptor
    }

    fun build(): ParameterizedSelectorItem {
        // No filters keeps the model as is; filters are supported only on a PropertySelector, and
        // anything else throws.
        return when {
            filterTypes.isEmpty() -> model
            model is PropertySelector -> FilteredPropertyParameterizedSelector(model.property, filterTypes)
            else -> throw IllegalStateException("Unsupported combination of filters and selectors")
        }
    }
}
