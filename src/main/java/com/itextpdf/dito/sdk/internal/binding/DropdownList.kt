/*
 * Binds a string to a select node by marking the option with that value as selected. When no
 * option matches, it falls back to a default option. The base class gets the value of the option
 * already selected at construction. The companion's helpers choose the default option: the first
 * default option, or else the first option.
 */
package com.itextpdf.dito.sdk.internal.binding

import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.binding.properties.BindingObjectProperties
import com.itextpdf.dito.sdk.internal.transform.IdentityBindFormat
import com.itextpdf.dito.sdk.internal.transform.IdentityDisplayFormat

internal class DropdownList(
    private val select: TreeNode,
    properties: BindingObjectProperties
) : AbstractBindingObject<String>(
    properties.element,
    properties.initialBindValue,
    properties.dataNode,
    IdentityDisplayFormat,
    IdentityBindFormat,
    properties.locale,
    getSelectValue(select)
) {
    override fun setElementValue(elementValue: String) {
        // Clearing first means a value with no match never leaves the old selection in place.
        select.unselectAllOptions()
        val optionWithRawValue = select.getOption(elementValue)
        // Example: for "b" with no "b" option, the first default option is picked, or the first
        // option if none is default. With no options at all, nothing is selected.
        val option = optionWithRawValue ?: getDefaultOption(select)

        option?.selected = true
    }

    companion object {
        /**
         * Marks the default option selected without unselecting others, then returns the same node
         * it was given.
         */
        fun initSelectElement(select: TreeNode): TreeNode {
            getDefaultOption(select)?.selected = true

            return select
        }

        private fun getDefaultOption(select: TreeNode): TreeNode? {
            val defaultOptions = select.getDefaultOptions()

            return if (defaultOptions.isNotEmpty()) defaultOptions.first() else select.getOptions().firstOrNull()
        }

        private fun getSelectValue(select: TreeNode): String {
            val options = select.getOptions()
            // selectedOption is null when no option is selected. getOptionValue is called on it
            // without a safe call, so it takes a nullable receiver and must cope with null.
            val selectedOption = options.firstOrNull { it.selected }
            return selectedOption.getOptionValue()
        }
    }
}
