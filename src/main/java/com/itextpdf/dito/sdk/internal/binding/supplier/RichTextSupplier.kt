/*
 * Returns a RichTextDummy initialized with the sdk when the element passes isRichText, and null
 * otherwise, which leaves the element to later suppliers in a chain.
 */
package com.itextpdf.dito.sdk.internal.binding.supplier

import com.itextpdf.dito.sdk.internal.binding.BindingObject
import com.itextpdf.dito.sdk.internal.binding.RichTextDummy
import com.itextpdf.dito.sdk.internal.binding.properties.BindingObjectProperties
import com.itextpdf.dito.sdk.internal.isRichText

internal class RichTextSupplier : ConditionalBindingObjectSupplier {
    override fun get(properties: BindingObjectProperties): BindingObject? {
        return if (properties.element.isRichText()) {
            RichTextDummy(properties).init(properties.sdk)
        } else {
            null
        }
    }
}
