/*
 * Exposes a TreeNodeValidator as a Boolean processor, so its checks can be joined with reducers or
 * run across a tree depth-first.
 */
package com.itextpdf.dito.sdk.internal.treenode.processor

import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.treenode.validation.TreeNodeValidator

class TreeNodeValidationProcessor(private val validator: TreeNodeValidator) :
    TreeNodeProcessor<Boolean> {

    override fun process(node: TreeNode): Boolean {
        return validator.isValid(node)
    }
}
