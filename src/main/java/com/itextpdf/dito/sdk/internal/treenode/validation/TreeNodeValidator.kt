package com.itextpdf.dito.sdk.internal.treenode.validation

import com.itextpdf.dito.sdk.internal.TreeNode

/**
 * The root interface of validation rules
 */
interface TreeNodeValidator {

    /**
     * A method that checks if the provided node is valid
     * @param node [TreeNode] to be checked
     * @return true if the node is valid as expected
     */
    fun isValid(node: TreeNode): Boolean

    /**
     * An empty iterable is valid. Checking stops at the first invalid node.
     */
    fun isValid(nodes: Iterable<TreeNode>): Boolean = nodes.all { isValid(it) }
}
