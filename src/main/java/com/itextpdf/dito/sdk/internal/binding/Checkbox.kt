/*
 * Binds a Boolean to a checkbox node's checked state, reading and writing that state directly.
 * Through the FromElementToRaw base, init can start the raw value from the box's current state.
 * false is passed as the error value.
 */
package com.itextpdf.dito.sdk.internal.binding

import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.binding.properties.BindingObjectProperties
import com.itextpdf.dito.sdk.internal.transform.IdentityBindFormat
import com.itextpdf.dito.sdk.internal.transform.IdentityBooleanTransform

internal class Checkbox(
    private val checkbox: TreeNode,
    properties: BindingObjectProperties
) : FromElementToRawAbstractBindingObject<Boolean>(
    properties.element,
    properties.initialBindValue,
    properties.dataNode,
    IdentityBooleanTransform,
    IdentityBindFormat,
    properties.locale,
    false
) {
    /**
     * Called by the base init when the raw value should come from the element, so an already
     * checked box yields true.
     */
    override fun getElementValue(): Boolean {
        return checkbox.checked
    }

    override fun setElementValue(elementValue: Boolean) {
        checkbox.checked = elementValue
    }
}
