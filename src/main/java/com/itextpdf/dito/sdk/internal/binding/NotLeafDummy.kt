/*
 * Binding object for an element that is not a leaf, so it has no single element value. Reading or
 * writing the element value throws. Initialisation runs the inherited logic only when a bind value
 * was supplied. Reading rawValue while no inner value exists logs a warning once per instance and
 * returns null.
 */
package com.itextpdf.dito.sdk.internal.binding

import com.itextpdf.dito.sdk.internal.Dito
import com.itextpdf.dito.sdk.internal.binding.properties.BindingObjectProperties
import com.itextpdf.dito.sdk.internal.exception.TreeNodeException
import com.itextpdf.dito.sdk.internal.log.TreeNodeLogger
import com.itextpdf.dito.sdk.internal.transform.IdentityBindFormat
import com.itextpdf.dito.sdk.internal.transform.IdentityDisplayFormat

internal class NotLeafDummy(properties: BindingObjectProperties) :
    FromElementToRawAbstractBindingObject<String>(
        properties.element,
        properties.initialBindValue,
        properties.dataNode,
        IdentityDisplayFormat,
        IdentityBindFormat,
        properties.locale,
        ERROR_DISPLAY_VALUE
    ) {
    /**
     * Set after the first log so that later reads stay silent.
     */
    private var errorValueRequested = false
    override val rawValue: Any? get() {
        if (innerRawValue == null && !errorValueRequested) {
            TreeNodeLogger.process(
                "Cannot retrieve value of non-leaf binding object",
                element
            )
            errorValueRequested = true
        }
        return innerRawValue
    }

    override fun getElementValue(): String {
        throw TreeNodeException(
            "Cannot retrieve value of non-leaf binding object",
            element
        )
    }

    override fun setElementValue(elementValue: String) {
        throw TreeNodeException(
            "Cannot set value of non-leaf binding object",
            element
        )
    }

    /**
     * With a null bindValue the inherited init is skipped and the object is returned unchanged.
     */
    override fun init(sdk: Dito): BindingObject {
        if (bindValue != null) {
            super.init(sdk)
        }
        return this
    }

    companion object {
        private const val ERROR_DISPLAY_VALUE = ""
    }
}
