/*
 * Returns an Image built from the properties alone and initialized with the sdk when the element
 * passes isImage. Any other element yields null.
 */
package com.itextpdf.dito.sdk.internal.binding.supplier

import com.itextpdf.dito.sdk.internal.binding.BindingObject
import com.itextpdf.dito.sdk.internal.binding.Image
import com.itextpdf.dito.sdk.internal.binding.properties.BindingObjectProperties
import com.itextpdf.dito.sdk.internal.isImage

internal class ImageSupplier : ConditionalBindingObjectSupplier {
    override fun get(properties: BindingObjectProperties): BindingObject? {
        return if (properties.element.isImage()) {
            Image(properties).init(properties.sdk)
        } else {
            null
        }
    }
}
