/*
 * Binds a multiple select list to one string. Reading joins the values of the selected options
 * with newlines. Writing clears every option and then selects those named in the newline-separated
 * string. A null raw value becomes an empty string before the inherited conversion.
 */
package com.itextpdf.dito.sdk.internal.binding

import com.itextpdf.dito.sdk.internal.Dito
import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.binding.properties.BindingObjectProperties
import com.itextpdf.dito.sdk.internal.transform.IdentityBindFormat
import com.itextpdf.dito.sdk.internal.transform.IdentityDisplayFormat

/**
 * Represents an HTML multiple select list element.
 *
 * @property select The select element of the list.
 */
internal class ListBox(private val select: TreeNode, properties: BindingObjectProperties) :
    FromElementToRawAbstractBindingObject<String>(
        properties.element,
        properties.initialBindValue,
        properties.dataNode,
        IdentityDisplayFormat,
        IdentityBindFormat,
        properties.locale,
        ERROR_DISPLAY_VALUE
    ) {

    override fun getElementValue(): String = select.getOptions().filter { it.selected }.joinToString("\n") {
        it.getOptionValue()
    }

    override fun setElementValue(elementValue: String) {
        select.unselectAllOptions()
        // Tokens with no matching option are skipped, so "a\nx" selects only a when no option has
        // value or text x.
        elementValue.split("\n").forEach { option ->
            select.getOption(option)?.let { it.selected = true }
        }
    }

    override fun fromRawToBind(rawValue: Any?, sdk: Dito): Any? {
        return super.fromRawToBind(rawValue ?: EMPTY_RAW_VALUE, sdk)
    }

    companion object {
        private const val ERROR_DISPLAY_VALUE = ""
        private const val EMPTY_RAW_VALUE = ""

        /**
         * Selects the options that carry a selected attribute and returns the same node for
         * chaining.
         */
        fun initSelectElement(select: TreeNode): TreeNode {
            select.getDefaultOptions().forEach { it.selected = true }
            return select
        }
    }
}
