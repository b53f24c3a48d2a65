package com.itextpdf.dito.sdk.internal.binding

import com.itextpdf.dito.sdk.internal.binding.properties.BindingObjectProperties
import com.itextpdf.dito.sdk.internal.transform.IdentityBindFormat
import com.itextpdf.dito.sdk.internal.transform.IdentityDisplayFormat

/**
 * Represents an HTML radio group.
 *
 *
 * Radio group is a collection of radio button input elements with the same name and type "radio".
 *
 * @property element The parent of the radio group elements.
 * @property bindValue Initial value to be bound to the radio group element.
 */
internal class RadioGroup(properties: BindingObjectProperties)
    : AbstractBindingObject<String>(
    properties.element,
    properties.initialBindValue,
    properties.dataNode,
    IdentityDisplayFormat,
    IdentityBindFormat,
    properties.locale,
    ERROR_DISPLAY_VALUE) {
    companion object {
        private const val ERROR_DISPLAY_VALUE = ""
    }

    /**
     * Every radio child is unchecked first, so at most one stays checked. If no input has a
     * matching value attribute, none is checked.
     */
    override fun setElementValue(elementValue: String) {
        element.children("input[type=\"radio\"]").forEach {
            it.checked = false
        }
        // Only the first input whose value attribute equals the new value is checked.
        element.children("input[value]").firstOrNull { it.attr("value") == elementValue }?.let {
            it.checked = true
        }
    }
}
