package com.itextpdf.dito.sdk.internal.treenode.validation

import com.itextpdf.dito.sdk.internal.TreeNode

/**
 * The validator that checks if the provided node contains only supported tags
 * @param supportedTags List of the supported tagNames
 */
class SupportedTagsValidator(private val supportedTags: Iterable<String>) : TreeNodeValidator {

    /**
     * Secondary constructor for [SupportedTagsValidator] with variable number of supported tag names.
     *
     * @param supportedTags Variable number of supported tag names.
     */
    constructor(vararg supportedTags: String) : this(supportedTags.asIterable())

    /**
     * Exact string match on the tag name, so a tag that differs only in letter case is
     * unsupported. An empty list rejects every node.
     */
    override fun isValid(node: TreeNode): Boolean = supportedTags.contains(node.tagName())
}
