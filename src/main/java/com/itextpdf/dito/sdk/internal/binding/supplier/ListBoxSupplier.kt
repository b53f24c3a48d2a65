/*
 * Supplies a ListBox binding object when the element has an inner list box and also passes
 * isListbox, and returns null otherwise.
 */
package com.itextpdf.dito.sdk.internal.binding.supplier

import com.itextpdf.dito.sdk.internal.binding.BindingObject
import com.itextpdf.dito.sdk.internal.binding.ListBox
import com.itextpdf.dito.sdk.internal.binding.properties.BindingObjectProperties
import com.itextpdf.dito.sdk.internal.getInnerListbox
import com.itextpdf.dito.sdk.internal.isListbox

internal class ListBoxSupplier : ConditionalBindingObjectSupplier {
    override fun get(properties: BindingObjectProperties): BindingObject? {
        val innerListbox = properties.element.getInnerListbox()
        return if (innerListbox == null) {
            null
        } else {
            val elementNode = if (properties.element.isListbox()) innerListbox else null
            return if (elementNode == null) {
                null
            } else {
                // As with dropdown lists, the inner node is first prepared by
                // ListBox.initSelectElement and only then handed to the ListBox constructor,
                // before init with the sdk.
                ListBox(ListBox.initSelectElement(elementNode), properties).init(properties.sdk)
            }
        }
    }
}
