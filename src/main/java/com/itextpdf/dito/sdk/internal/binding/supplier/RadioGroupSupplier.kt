/*
 * Returns a RadioGroup built only from the properties and initialized with the sdk when the
 * element passes isRadioGroup. Unlike the checkbox supplier, it looks up no inner node.
 */
package com.itextpdf.dito.sdk.internal.binding.supplier

import com.itextpdf.dito.sdk.internal.binding.BindingObject
import com.itextpdf.dito.sdk.internal.binding.RadioGroup
import com.itextpdf.dito.sdk.internal.binding.properties.BindingObjectProperties
import com.itextpdf.dito.sdk.internal.isRadioGroup

internal class RadioGroupSupplier : ConditionalBindingObjectSupplier {
    override fun get(properties: BindingObjectProperties): BindingObject? {
        return if (properties.element.isRadioGroup()) {
            RadioGroup(properties).init(properties.sdk)
        } else {
            null
        }
    }
}
