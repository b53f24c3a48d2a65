/*
 * Builds a Barcode binding object only when the element has an inner barcode view and also passes
 * isBarcode. If either check fails it returns null, so a FirstNotNullBindingObjectSupplier can
 * move on to its next supplier.
 */
package com.itextpdf.dito.sdk.internal.binding.supplier

import com.itextpdf.dito.sdk.internal.binding.Barcode
import com.itextpdf.dito.sdk.internal.binding.BindingObject
import com.itextpdf.dito.sdk.internal.binding.properties.BindingObjectProperties
import com.itextpdf.dito.sdk.internal.getInnerBarcodeView
import com.itextpdf.dito.sdk.internal.isBarcode

/// <summary>
/// BindingObject supplier.
/// Provides leaf element, which applies a barcode to PDF document.
/// </summary>
internal class BarcodeSupplier : ConditionalBindingObjectSupplier {
    override fun get(properties: BindingObjectProperties): BindingObject? {
        val innerBarcodeView = properties.element.getInnerBarcodeView()
        return if (innerBarcodeView == null) {
            null
        } else {
            val elementNode = if (properties.element.isBarcode()) innerBarcodeView else null
            return if (elementNode == null) {
                null
            } else {
                // Barcode is built on the inner view rather than on the element itself, and it is
                // initialized with the sdk before it is returned.
                Barcode(elementNode, properties).init(properties.sdk)
            }
        }
    }
}
