/*
 * Supplies a LinkImage binding object for elements that contain an inner image and also pass
 * isLinkImage, and returns null in every other case.
 */
package com.itextpdf.dito.sdk.internal.binding.supplier

import com.itextpdf.dito.sdk.internal.binding.BindingObject
import com.itextpdf.dito.sdk.internal.binding.LinkImage
import com.itextpdf.dito.sdk.internal.binding.properties.BindingObjectProperties
import com.itextpdf.dito.sdk.internal.getInnerImage
import com.itextpdf.dito.sdk.internal.isLinkImage

internal class LinkImageSupplier : ConditionalBindingObjectSupplier {
    override fun get(properties: BindingObjectProperties): BindingObject? {
        val innerImage = properties.element.getInnerImage()
        return if (innerImage == null) {
            null
        } else {
            val elementNode = if (properties.element.isLinkImage()) innerImage else null
            return if (elementNode == null) {
                null
            } else {
                // LinkImage receives the inner image node together with the properties of the
                // outer element, and is then initialized with the sdk.
                LinkImage(elementNode, properties).init(properties.sdk)
            }
        }
    }
}
