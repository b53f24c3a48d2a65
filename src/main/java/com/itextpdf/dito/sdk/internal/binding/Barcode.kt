/*
 * Binds a barcode value, writing the display string into an attribute of a separate barcode view
 * node rather than the bound element; both formats fall back to identity when the properties do
 * not supply them.
 */
package com.itextpdf.dito.sdk.internal.binding

import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.binding.properties.BindingObjectProperties
import com.itextpdf.dito.sdk.internal.transform.IdentityBindFormat
import com.itextpdf.dito.sdk.internal.transform.IdentityDisplayFormat

internal class Barcode(
    private val barcodeView: TreeNode,
    properties: BindingObjectProperties,
) : AbstractBindingObject<String>(
    properties.element,
    properties.initialBindValue,
    properties.dataNode,
    properties.displayFormat ?: IdentityDisplayFormat,
    properties.bindFormat ?: IdentityBindFormat,
    properties.locale,
    ""
) {
    /**
     * Sets the attribute even for the "" errorValue, so a missing value clears the shown barcode
     * value.
     */
    override fun setElementValue(elementValue: String) {
        barcodeView.attr("data-dito-barcode-value", elementValue)
    }
}
