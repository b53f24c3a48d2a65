/*
 * Supplies a TextArea binding object for elements that contain an inner text area and also pass
 * isTextArea, and returns null otherwise.
 */
package com.itextpdf.dito.sdk.internal.binding.supplier

import com.itextpdf.dito.sdk.internal.binding.BindingObject
import com.itextpdf.dito.sdk.internal.binding.TextArea
import com.itextpdf.dito.sdk.internal.binding.properties.BindingObjectProperties
import com.itextpdf.dito.sdk.internal.getInnerTextArea
import com.itextpdf.dito.sdk.internal.isTextArea

internal class TextAreaSupplier : ConditionalBindingObjectSupplier {
    override fun get(properties: BindingObjectProperties): BindingObject? {
        val innerTextArea = properties.element.getInnerTextArea()
        return if (innerTextArea == null) {
            null
        } else {
            val elementNode = if (properties.element.isTextArea()) innerTextArea else null
            return if (elementNode == null) {
                null
            } else {
                // The TextArea gets the inner node plus the properties of the outer element, and
                // init with the sdk runs before it is returned.
                TextArea(elementNode, properties).init(properties.sdk)
            }
        }
    }
}
