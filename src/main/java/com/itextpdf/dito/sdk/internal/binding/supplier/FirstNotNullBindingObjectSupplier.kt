package com.itextpdf.dito.sdk.internal.binding.supplier

import com.itextpdf.dito.sdk.internal.binding.BindingObject
import com.itextpdf.dito.sdk.internal.binding.properties.BindingObjectProperties

/// <summary>
/// BindingObject supplier, which returns first not null BindingObject from suppliers, that were defined in current class constructor.
/// </summary>
/// <param name="suppliers">Internal suppliers, that were defined in current class constructor.</param>
internal class FirstNotNullBindingObjectSupplier(
    private vararg val suppliers: ConditionalBindingObjectSupplier
) : ConditionalBindingObjectSupplier {

    /**
     * Every supplier is called, even after an earlier one has matched, and each may build and
     * initialise its object. Only the first non-null result in constructor order is kept. With no
     * suppliers, the result is null.
     */
    override fun get(properties: BindingObjectProperties): BindingObject? {
        return suppliers.mapNotNull {
            it.get(properties)
        }.firstOrNull()
    }
}
