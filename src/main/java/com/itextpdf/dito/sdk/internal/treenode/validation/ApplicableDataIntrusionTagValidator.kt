package com.itextpdf.dito.sdk.internal.treenode.validation

import com.itextpdf.dito.sdk.internal.RICH_TEXT_INTRUSION_SUPPORTED_STYLE_ATTRIBUTE_KEYS
import com.itextpdf.dito.sdk.internal.RICH_TEXT_INTRUSION_SUPPORTED_TAGS
import com.itextpdf.dito.sdk.internal.TreeNode

/**
 * The validator that checks if the provided node contains only supported tags for rich text intrusion
 * with style attributes have valid values, if exist.
 */
class ApplicableDataIntrusionTagValidator : TreeNodeValidator {

    /**
     * The tag check runs first and the composite stops at the first failure, so style values are
     * parsed only for supported tags.
     */
    override fun isValid(node: TreeNode): Boolean =
            CompositeTreeNodeValidator(
                    SupportedTagsValidator(RICH_TEXT_INTRUSION_SUPPORTED_TAGS),
                    SupportedStyleValuesValidator(RICH_TEXT_INTRUSION_SUPPORTED_STYLE_ATTRIBUTE_KEYS)).isValid(node)
}
