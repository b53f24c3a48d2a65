package com.itextpdf.dito.sdk.internal.treenode.validation

import com.itextpdf.dito.sdk.internal.TreeNode

/**
 * The validator that checks if the tree node passes the assigned validation using the [TreeNodeValidator.isValid] of [validators].
 * @property validators Other validators set.
 */
class CompositeTreeNodeValidator(private vararg val validators: TreeNodeValidator) : TreeNodeValidator {

    /**
     * Validators run in the given order and checking stops at the first failure. With no
     * validators, every node passes.
     */
    override fun isValid(node: TreeNode): Boolean {
        for (validator in validators) {
            if (!validator.isValid(node)) return false
        }
        return true
    }
}
