/*
 * Binding object that carries rich text content into the binding system, with a null initial bind
 * value. It never writes to its element. On each calculate it reads the element's current text,
 * converts it to a raw value and stores it before the inherited calculation runs.
 */
package com.itextpdf.dito.sdk.internal.binding

import com.itextpdf.dito.sdk.internal.Dito
import com.itextpdf.dito.sdk.internal.binding.properties.BindingObjectProperties
import com.itextpdf.dito.sdk.internal.transform.IdentityBindFormat
import com.itextpdf.dito.sdk.internal.transform.IdentityDisplayFormat

/**
 * Dummy binding is used as a communicator for rich text editor.
 */
internal class RichTextDummy(val properties: BindingObjectProperties) :
    FromElementToRawAbstractBindingObject<String>(
        properties.element,
        null,
        properties.dataNode,
        IdentityDisplayFormat,
        IdentityBindFormat,
        properties.locale,
        ERROR_DISPLAY_VALUE
    ) {

    override fun getElementValue() = element.text()

    override fun setElementValue(elementValue: String) {
        // nothing to do here
    }

    /**
     * Uses properties.sdk, not the sdk argument, for the conversion and the update.
     */
    override fun calculate(sdk: Dito) {
        val rawValue = fromElementToRaw(getElementValue(), properties.sdk)
        updateRawValue(rawValue, properties.sdk)
        super.calculate(sdk)
    }

    companion object {
        private const val ERROR_DISPLAY_VALUE = ""
    }
}
