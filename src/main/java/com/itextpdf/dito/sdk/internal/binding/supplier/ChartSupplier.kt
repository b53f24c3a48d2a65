/*
 * Returns a Chart built from the element and its properties and initialized with the sdk, or null
 * when the element fails isChart, so that a chained supplier can try the next kind.
 */
package com.itextpdf.dito.sdk.internal.binding.supplier

import com.itextpdf.dito.sdk.internal.binding.BindingObject
import com.itextpdf.dito.sdk.internal.binding.Chart
import com.itextpdf.dito.sdk.internal.binding.properties.BindingObjectProperties
import com.itextpdf.dito.sdk.internal.isChart

internal class ChartSupplier : ConditionalBindingObjectSupplier {
    override fun get(properties: BindingObjectProperties): BindingObject? {
        return if (properties.element.isChart()) {
            Chart(properties.element, properties).init(properties.sdk)
        } else {
            null
        }
    }
}
