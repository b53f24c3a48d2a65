package com.itextpdf.dito.sdk.internal.binding.supplier

import com.itextpdf.dito.sdk.internal.binding.BindingObject
import com.itextpdf.dito.sdk.internal.binding.PlainTextLeafElement
import com.itextpdf.dito.sdk.internal.binding.properties.BindingObjectProperties

/// <summary>
/// BindingObject supplier.
/// Provides leaf element, which applies text without any formatting to PDF document.
/// </summary>
internal class PlainTextStrategySupplier : AlwaysApplicableBindingObjectSupplier {
    /**
     * Applies to every element without a check, so it belongs last in a chain. The leaf is
     * initialised with the properties' sdk.
     */
    override fun get(properties: BindingObjectProperties): BindingObject {
        return PlainTextLeafElement(properties).init(properties.sdk)
    }
}
