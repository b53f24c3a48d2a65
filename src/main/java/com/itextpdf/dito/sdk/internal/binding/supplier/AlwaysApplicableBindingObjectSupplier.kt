package com.itextpdf.dito.sdk.internal.binding.supplier

import com.itextpdf.dito.sdk.internal.binding.BindingObject
import com.itextpdf.dito.sdk.internal.binding.properties.BindingObjectProperties

/// <summary>
/// An interface extends <see cref="ConditionalBindingObjectSupplier"/>,
/// but return value of <see cref="Get(BindingObjectProperties)"/> is never null.
/// </summary>
internal interface AlwaysApplicableBindingObjectSupplier : ConditionalBindingObjectSupplier {
    /**
     * Narrows the return type to non-null, so a supplier chain that ends with one of these never
     * yields null.
     */
    override fun get(properties: BindingObjectProperties): BindingObject
}
