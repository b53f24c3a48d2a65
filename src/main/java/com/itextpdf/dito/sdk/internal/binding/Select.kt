package com.itextpdf.dito.sdk.internal.binding

import com.itextpdf.dito.sdk.internal.TreeNode

/**
 * Gets value from option element.
 * It is the option attribute "value" value or the HTML text if the option has no value attribute.
 *
 * @receiver TreeNode Option to get value from
 * @return Value of the option
 */
internal fun TreeNode?.getOptionValue() = this?.attr("value") ?: this?.text() ?: ""

/**
 * Returns the select option child element with the specified value.
 *
 * @receiver The select parent of the requested option.
 * @param value The value of the requested option to search
 * @return Child option node with the specified value.
 */
internal fun TreeNode.getOption(value: String): TreeNode? = children("option[value]").firstOrNull { it.attr("value") == value }
        ?: children("option:not([value])").firstOrNull { it.text() == value }

/**
 * Returns all select option child elements.
 *
 * @receiver The select parent of the requested options.
 * @return All child options nodes
 */
internal fun TreeNode.getOptions(): List<TreeNode> = children("option")

/**
 * Returns all select option child element marked as default.
 * It is assumed to be the first selected options on the page loading.
 *
 * @receiver The select parent of the requested options.
 * @return All child options nodes marked as default
 */
internal fun TreeNode.getDefaultOptions(): List<TreeNode> = children("option[selected]")

/**
 * Sets all options to be selected=false.
 *
 * @receiver The select parent of the option elements.
 */
internal fun TreeNode.unselectAllOptions() = also { select -> select.getOptions().forEach { it.selected = false } }
