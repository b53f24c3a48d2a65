package com.itextpdf.dito.sdk.internal.binding.supplier

import com.itextpdf.dito.sdk.internal.binding.ApplyTagsLeafElement
import com.itextpdf.dito.sdk.internal.binding.BindingObject
import com.itextpdf.dito.sdk.internal.binding.properties.BindingObjectProperties

/// <summary>
/// BindingObject supplier.
/// Provides leaf element, which applies just a form internal content to PDF document.
/// </summary>
internal class ApplyTagsStrategySupplier : AlwaysApplicableBindingObjectSupplier {
    /**
     * Applies to every element without a check, so it belongs last in a chain. The leaf is
     * initialised with the properties' sdk before it is returned.
     */
    override fun get(properties: BindingObjectProperties): BindingObject {
        return ApplyTagsLeafElement(properties).init(properties.sdk)
    }
}
