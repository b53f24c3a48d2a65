/*
 * Binds a multiline text area to a string by writing the value as the text of a separate field
 * node. Only writing is overridden, and display and bind formats default to identity.
 */
package com.itextpdf.dito.sdk.internal.binding

import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.binding.properties.BindingObjectProperties
import com.itextpdf.dito.sdk.internal.transform.IdentityBindFormat
import com.itextpdf.dito.sdk.internal.transform.IdentityDisplayFormat

/**
 * Represents multiline text areas.
 */
internal class TextArea(private val field: TreeNode, properties: BindingObjectProperties) :
    AbstractBindingObject<String>(
        properties.element,
        properties.initialBindValue,
        properties.dataNode,
        properties.displayFormat ?: IdentityDisplayFormat,
        properties.bindFormat ?: IdentityBindFormat,
        properties.locale,
        ERROR_DISPLAY_VALUE
    ) {

    override fun setElementValue(elementValue: String) {
        // Writes to field, not to the element that the base class receives.
        field.text(elementValue)
    }

    companion object {
        private const val ERROR_DISPLAY_VALUE = ""
    }
}
