/*
 * Supplies a SingleLineTextField binding object when the element has an inner single-line field
 * and also passes isSingleLineTextField. If either check fails, the result is null.
 */
package com.itextpdf.dito.sdk.internal.binding.supplier

import com.itextpdf.dito.sdk.internal.binding.BindingObject
import com.itextpdf.dito.sdk.internal.binding.SingleLineTextField
import com.itextpdf.dito.sdk.internal.binding.properties.BindingObjectProperties
import com.itextpdf.dito.sdk.internal.getInnerSingleLineTextFiled
import com.itextpdf.dito.sdk.internal.isSingleLineTextField

internal class SingleLineTextFieldSupplier : ConditionalBindingObjectSupplier {
    override fun get(properties: BindingObjectProperties): BindingObject? {
        val innerSingleLineTextFiled = properties.element.getInnerSingleLineTextFiled()
        return if (innerSingleLineTextFiled == null) {
            null
        } else {
            val elementNode = if (properties.element.isSingleLineTextField()) innerSingleLineTextFiled else null
            return if (elementNode == null) {
                null
            } else {
                // The field is bound to the inner node found by getInnerSingleLineTextFiled, while
                // the properties and sdk of the outer element are still used.
                SingleLineTextField(elementNode, properties).init(properties.sdk)
            }
        }
    }
}
