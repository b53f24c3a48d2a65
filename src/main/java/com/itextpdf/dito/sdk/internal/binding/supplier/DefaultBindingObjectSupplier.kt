/*
 * Always returns a NotLeafDummy initialized with the sdk and never null, so it can serve as the
 * fallback for any element that no other supplier accepts.
 */
package com.itextpdf.dito.sdk.internal.binding.supplier

import com.itextpdf.dito.sdk.internal.binding.BindingObject
import com.itextpdf.dito.sdk.internal.binding.NotLeafDummy
import com.itextpdf.dito.sdk.internal.binding.properties.BindingObjectProperties

internal class DefaultBindingObjectSupplier : AlwaysApplicableBindingObjectSupplier {
    override fun get(properties: BindingObjectProperties): BindingObject {
        return NotLeafDummy(properties).init(properties.sdk)
    }
}
