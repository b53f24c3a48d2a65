/*
 * Returns a ListItemElement built from the properties and initialized with the sdk when the
 * element passes isListItem. Otherwise it returns null, so another supplier can be tried.
 */
package com.itextpdf.dito.sdk.internal.binding.supplier

import com.itextpdf.dito.sdk.internal.binding.BindingObject
import com.itextpdf.dito.sdk.internal.binding.ListItemElement
import com.itextpdf.dito.sdk.internal.binding.properties.BindingObjectProperties
import com.itextpdf.dito.sdk.internal.isListItem

internal class ListItemSupplier : ConditionalBindingObjectSupplier {
    override fun get(properties: BindingObjectProperties): BindingObject? {
        return if (properties.element.isListItem()) {
            ListItemElement(properties).init(properties.sdk)
        } else {
            null
        }
    }
}
