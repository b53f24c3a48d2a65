package com.itextpdf.dito.sdk.internal

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element

/**
 * In-memory DOM-like wrapper around a parsed template [Element].
 *
 * TreeNode provides a DOM-like API for navigating and modifying the parsed
 * template structure.
 */
class TreeNode(element: Element) : AbstractTreeNode(element) {
    /**
     * Reads and writes go straight to the wrapped element, so the wrapper holds no state of its
     * own.
     */
    var value: String
        get() = element.value
        set(value) {
            element.value = value
        }
    var checked: Boolean
        get() = element.checked
        set(value) {
            element.checked = value
        }
    var selected: Boolean
        get() = element.selected
        set(value) {
            element.selected = value
        }

    fun attr(name: String): String? {
        return element.attr(name)
    }

    fun attr(name: String, value: String?) {
        element.attr(name, value)
    }

    fun attributes(): LinkedHashMap<String, String> {
        // Returns a new map in the element's attribute order. Changing it does not change the
        // element.
        return element.attributes().map { it.key to it.value }.toMap(LinkedHashMap())
    }

    fun removeAttr(name: String) {
        element.removeAttr(name)
    }

    fun children(selector: String): List<TreeNode> {
        return element.children(selector).map { TreeNode(it) }
    }

    fun data(id: String, data: Any) {
        element.data(id, data)
    }

    fun data(id: String): Any? {
        return element.data(id)
    }

    fun clone(): TreeNode {
        return TreeNode(element.deepCopy())
    }

    fun insertAfter(insertAfter: TreeNode): TreeNode {
        return TreeNode(element.insertAfter(insertAfter.element) as Element)
    }

    fun append(str: String) {
        element.append(str)
    }

    fun remove() {
        element.remove()
    }

    fun tagName(): String {
        return element.tagName()
    }

    fun text(text: String?) {
        element.text(text)
    }

    fun text(): String {
        return element.text()
    }

    fun parent(): TreeNode? {
        // Returns null when there is no parent or the parent node is not an Element.
        return (element.parentNode as? Element)?.let(::TreeNode)
    }

    fun outerHtml(): String {
        return element.outerHtml()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TreeNode) return false
        // Equality is identity of the wrapped element, so separate wrappers of the same element,
        // such as those from children(), compare equal.
        return element === other.element
    }

    override fun hashCode(): Int {
        return element.hashCode()
    }

    /**
     * A true value is stored as the attribute with its own name as value. A false value removes
     * the attribute.
     */
    private fun setBooleanAttribute(key: String, value: Boolean) {
        if (value) {
            attr(key, key)
        } else {
            removeAttr(key)
        }
    }

    private fun getBooleanAttribute(key: String): Boolean {
        // Any present value counts as true, even an empty one.
        return attr(key) != null
    }
}
