/*
 * Binds a string to an element by writing each value straight into the element's value. It uses
 * identity display and bind formats and passes an empty string as the last base-class argument.
 */
package com.itextpdf.dito.sdk.internal.binding

import com.itextpdf.dito.sdk.internal.binding.properties.BindingObjectProperties
import com.itextpdf.dito.sdk.internal.transform.IdentityBindFormat
import com.itextpdf.dito.sdk.internal.transform.IdentityDisplayFormat

internal class Button(properties: BindingObjectProperties) : AbstractBindingObject<String>(
    properties.element,
    properties.initialBindValue,
    properties.dataNode,
    IdentityDisplayFormat,
    IdentityBindFormat,
    properties.locale,
    ""
) {
    /**
     * Only the element's value is set; no attribute or child node is touched.
     */
    override fun setElementValue(elementValue: String) {
        element.value = elementValue
    }
}
