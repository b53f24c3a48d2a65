package com.itextpdf.dito.sdk.internal.treenode.validation

import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.html.style.DefaultStyleValueParser
import com.itextpdf.dito.sdk.internal.html.style.InvalidStyleValueException

/**
 * The validator that checks if a [TreeNode] has the 'style' attribute with valid values.
 * @param supportedStyleAttributeKeys An iterable of supported style attribute keys.
 */
class SupportedStyleValuesValidator(private val supportedStyleAttributeKeys: Iterable<String>) : TreeNodeValidator {

    /**
     * Constructor for SupportedStyleValuesValidator.
     *
     * @param supportedStyleAttributeKeys Variable number of keys representing supported style attributes.
     */
    constructor(vararg supportedStyleAttributeKeys: String) : this(supportedStyleAttributeKeys.asIterable())

    /**
     * Checks if the given [TreeNode] has a valid 'style' attribute.
     *
     * @param node The [TreeNode] to be validated.
     * @return `true` if there is no 'style' attribute or if the 'style' attribute has valid values; otherwise, `false`.
     */
    override fun isValid(node: TreeNode): Boolean {
        // A node with no style attribute passes. Only a present value is parsed.
        val styleValue = node.attr("style")
        return (styleValue == null) || isValidStyleValue(styleValue)
    }

    /**
     * Checks if the provided style value is valid.
     *
     * @param styleValue The value of the 'style' attribute.
     * @return `true` if the style value is valid; otherwise, `false`.
     */
    private fun isValidStyleValue(styleValue: String): Boolean {
        return try {
            // Only the parsed property keys are checked against the supported list. Their values
            // are not compared and only need to parse. An empty parse result passes, because all()
            // over no keys is true.
            val styleKeys = DefaultStyleValueParser().parse(styleValue).keys
            styleKeys.all { supportedStyleAttributeKeys.contains(it) }
        } catch (ex: InvalidStyleValueException) {
            // Unparseable style counts as invalid instead of throwing. Exceptions of other types
            // still propagate to the caller.
            false
        }
    }
}
