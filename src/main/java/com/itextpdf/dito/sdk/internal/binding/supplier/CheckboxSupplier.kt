/*
 * Supplies a Checkbox binding object only when the element has an inner checkbox and also passes
 * isCheckbox. If either check fails the result is null, which lets a chained supplier try the next
 * kind.
 */
package com.itextpdf.dito.sdk.internal.binding.supplier

import com.itextpdf.dito.sdk.internal.binding.BindingObject
import com.itextpdf.dito.sdk.internal.binding.Checkbox
import com.itextpdf.dito.sdk.internal.binding.properties.BindingObjectProperties
import com.itextpdf.dito.sdk.internal.getInnerCheckbox
import com.itextpdf.dito.sdk.internal.isCheckbox

/// <summary>
/// BindingObject supplier.
/// Provides leaf element, which applies a toggle button displaying to PDF document.
/// </summary>
internal class CheckboxSupplier : ConditionalBindingObjectSupplier {
    override fun get(properties: BindingObjectProperties): BindingObject? {
        val innerCheckboxeView = properties.element.getInnerCheckbox()
        return if (innerCheckboxeView == null) {
            null
        } else {
            // The inner lookup runs before the isCheckbox test, so it runs even for elements that
            // are not checkboxes. The Checkbox is bound to that inner node.
            val elementNode = if (properties.element.isCheckbox()) innerCheckboxeView else null
            return if (elementNode == null) {
                null
            } else {
                Checkbox(elementNode, properties).init(properties.sdk)
            }
        }
    }
}
