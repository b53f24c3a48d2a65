package com.itextpdf.dito.sdk.internal.binding

import com.itextpdf.dito.sdk.internal.binding.properties.BindingObjectProperties
import com.itextpdf.dito.sdk.internal.transform.IdentityBindFormat
import com.itextpdf.dito.sdk.internal.transform.IdentityDisplayFormat

/**
 * Represents a list item element.
 * The value is written as text only if the element has no children.
 */
internal class ListItemElement(properties: BindingObjectProperties) :
    AbstractBindingObject<String>(
        properties.element,
        properties.initialBindValue,
        properties.dataNode,
        properties.displayFormat ?: IdentityDisplayFormat,
        properties.bindFormat ?: IdentityBindFormat,
        properties.locale,
        ERROR_DISPLAY_VALUE
    ) {

    companion object {
        private const val ERROR_DISPLAY_VALUE = ""
    }

    /**
     * The text is written only into a childless item, so nested markup is never replaced. If the
     * item has children, the call does nothing.
     */
    override fun setElementValue(elementValue: String) {
        if (element.children().isEmpty()) {
            element.text(elementValue)
        }
    }
}
