/*
 * Binds a single-line input to a string through the value of field, a node kept apart from the
 * element given to the base class. Display and bind formats default to identity.
 */
package com.itextpdf.dito.sdk.internal.binding

import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.binding.properties.BindingObjectProperties
import com.itextpdf.dito.sdk.internal.transform.IdentityBindFormat
import com.itextpdf.dito.sdk.internal.transform.IdentityDisplayFormat

/**
 * Represents an HTML input element.
 */
internal class SingleLineTextField(private val field: TreeNode, properties: BindingObjectProperties) :
    FromElementToRawAbstractBindingObject<String>(
        properties.element,
        properties.initialBindValue,
        properties.dataNode,
        properties.displayFormat ?: IdentityDisplayFormat,
        properties.bindFormat ?: IdentityBindFormat,
        properties.locale,
        ERROR_DISPLAY_VALUE
    ) {

    override fun getElementValue(): String {
        // Reads from field rather than element, so the two nodes may differ.
        return field.value
    }

    override fun setElementValue(elementValue: String) {
        field.value = elementValue
    }

    companion object {
        private const val ERROR_DISPLAY_VALUE = ""
    }
}
