/*
 * Supplies a DropdownList binding object when the element has an inner dropdown list and also
 * passes isDropdownList, and returns null otherwise.
 */
package com.itextpdf.dito.sdk.internal.binding.supplier

import com.itextpdf.dito.sdk.internal.binding.BindingObject
import com.itextpdf.dito.sdk.internal.binding.DropdownList
import com.itextpdf.dito.sdk.internal.binding.properties.BindingObjectProperties
import com.itextpdf.dito.sdk.internal.getInnerDropdownList
import com.itextpdf.dito.sdk.internal.isDropdownList

internal class DropdownListSupplier : ConditionalBindingObjectSupplier {
    override fun get(properties: BindingObjectProperties): BindingObject? {
        val innerDropDownList = properties.element.getInnerDropdownList()
        return if (innerDropDownList == null) {
            null
        } else {
            val elementNode = if (properties.element.isDropdownList()) innerDropDownList else null
            return if (elementNode == null) {
                null
            } else {
                // The inner node first goes through DropdownList.initSelectElement. The
                // DropdownList is built on the result of that call, not on the raw node, and is
                // then initialized with the sdk.
                DropdownList(DropdownList.initSelectElement(elementNode), properties).init(
                    properties.sdk
                )
            }
        }
    }
}
