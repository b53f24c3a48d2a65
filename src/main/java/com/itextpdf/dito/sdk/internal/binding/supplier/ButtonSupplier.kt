/*
 * Returns a Button initialized with the sdk when the element passes isButton, and null otherwise,
 * so that a chained supplier falls through to its next candidate.
 */
package com.itextpdf.dito.sdk.internal.binding.supplier

import com.itextpdf.dito.sdk.internal.binding.BindingObject
import com.itextpdf.dito.sdk.internal.binding.Button
import com.itextpdf.dito.sdk.internal.binding.properties.BindingObjectProperties
import com.itextpdf.dito.sdk.internal.isButton

internal class ButtonSupplier : ConditionalBindingObjectSupplier {
    override fun get(properties: BindingObjectProperties): BindingObject? {
        return if (properties.element.isButton()) {
            Button(properties).init(properties.sdk)
        } else {
            null
        }
    }
}
