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
     * Suppliers are asked in constructor order until one gives an object. With no suppliers, the
     * result is null.
     */
    override fun get(properties: BindingObjectProperties): BindingObject? {
        return suppliers.firstNotNullOfOrNull {
            it.get(properties)
        }
    }
}
