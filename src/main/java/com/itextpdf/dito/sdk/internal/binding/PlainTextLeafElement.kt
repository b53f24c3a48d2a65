/*
 * Binds a leaf element's text content as a string, reading and writing it through the element's
 * text. Display and bind formats default to identity.
 */
package com.itextpdf.dito.sdk.internal.binding

import com.itextpdf.dito.sdk.internal.binding.properties.BindingObjectProperties
import com.itextpdf.dito.sdk.internal.transform.IdentityBindFormat
import com.itextpdf.dito.sdk.internal.transform.IdentityDisplayFormat

internal class PlainTextLeafElement(properties: BindingObjectProperties) :
    FromElementToRawAbstractBindingObject<String>(
        properties.element,
        properties.initialBindValue,
        properties.dataNode,
        properties.displayFormat ?: IdentityDisplayFormat,
        properties.bindFormat ?: IdentityBindFormat,
        properties.locale,
        ERROR_DISPLAY_VALUE
    ) {
    companion object {
        /**
         * Empty string passed to the base class as the error display value.
         */
        private const val ERROR_DISPLAY_VALUE = ""
    }

    override fun getElementValue(): String = element.text()

    override fun setElementValue(elementValue: String) {
        element.text(elementValue)
    }
}
