package com.itextpdf.dito.sdk.internal.binding.supplier

import com.itextpdf.dito.sdk.internal.binding.BindingObject
import com.itextpdf.dito.sdk.internal.binding.properties.BindingObjectProperties

/// <summary>
/// An interface for suppliers of BindingObject instances and lazily initializes them with provided View Model.
/// </summary>
internal interface ConditionalBindingObjectSupplier {
    /// <summary>
    /// Method to return a BindingObject instance.
    /// </summary>
    /// <param name="properties">The properties of HTML Element, which BindingObject instance will connect with.</param>
    fun get(properties: BindingObjectProperties): BindingObject?
}
