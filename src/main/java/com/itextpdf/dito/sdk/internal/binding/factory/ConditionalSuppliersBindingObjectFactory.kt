package com.itextpdf.dito.sdk.internal.binding.factory

import com.itextpdf.dito.sdk.internal.Dito
import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.binding.BindingObject
import com.itextpdf.dito.sdk.internal.binding.retrieveBindFormat
import com.itextpdf.dito.sdk.internal.binding.retrieveDisplayFormat
import com.itextpdf.dito.sdk.internal.binding.properties.BindingObjectProperties
import com.itextpdf.dito.sdk.internal.binding.supplier.AlwaysApplicableBindingObjectSupplier
import com.itextpdf.dito.sdk.internal.binding.supplier.ConditionalBindingObjectSupplier
import com.itextpdf.dito.sdk.internal.binding.supplier.FirstNotNullBindingObjectSupplier

/**
 * Creates a [BindingObject] through a set of conditional suppliers. If any of the conditional suppliers
 * succeed, the first successful binding object is returned. If none succeed, then a [default] supplier
 * with no conditions is used.
 *
 * @param suppliers list of the conditional suppliers, which can either return null or
 * a non-null [BindingObject] result
 * @param default result to use if and only if all of the conditional suppliers fail
 */
internal class ConditionalSuppliersBindingObjectFactory(
    private val suppliers: Array<ConditionalBindingObjectSupplier>,
    private val default: AlwaysApplicableBindingObjectSupplier
) : BindingObjectFactory {

    override fun create(element: TreeNode, initialValue: Any?, sdk: Dito): BindingObject {
        val properties = createPropertiesObject(element, initialValue, sdk)
        // Suppliers are tried in array order and the first non-null result wins; the default runs
        // only when every supplier returns null, including when the array is empty.
        return FirstNotNullBindingObjectSupplier(suppliers = suppliers).get(properties)
            ?: default.get(properties)
    }

    /**
     * Built once and shared by every supplier and the default. dataNode is always null here, so
     * suppliers see only the initial bind value.
     */
    private fun createPropertiesObject(
        element: TreeNode,
        initialValue: Any?,
        sdk: Dito
    ) = BindingObjectProperties(
        element = element,
        initialBindValue = initialValue,
        dataNode = null,
        locale = sdk.localeManager.getLocale(element.attr("data-dito-locale")),
        displayFormat = retrieveDisplayFormat(element, sdk),
        bindFormat = retrieveBindFormat(element, sdk),
        sdk = sdk
    )
}
