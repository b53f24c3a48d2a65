/*
 * Cleans one node by choosing the attribute cleaner for its tag name and falling back to the
 * default list for tags that are not in the map.
 */
package com.itextpdf.dito.sdk.internal.treenode.processor

import com.itextpdf.dito.sdk.internal.TreeNode

class SpecificTagUnsupportedAttributesCleaner(
    val tagToSupportedAttributes: Map<String, List<String>>,
    val defaultSupportedAttributes: List<String>
) : TreeNodeProcessor<Unit> {

    private val tagToCleaner = tagToSupportedAttributes.map { (key, value) ->
        key to UnsupportedAttributesCleaner(value)
    }.toMap()

    private val defaultCleaner = UnsupportedAttributesCleaner(defaultSupportedAttributes)

    override fun process(node: TreeNode) {
        // Lookup is exact key equality, so a tag name that differs from a key only in case gets
        // the default cleaner.
        tagToCleaner.getOrElse(node.tagName()) { defaultCleaner }.process(node)
    }
}
