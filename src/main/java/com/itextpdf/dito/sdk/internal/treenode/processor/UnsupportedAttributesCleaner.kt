/*
 * Removes from a node every attribute whose name is not in the supported list, changing the node
 * in place.
 */
package com.itextpdf.dito.sdk.internal.treenode.processor

import com.itextpdf.dito.sdk.internal.TreeNode

class UnsupportedAttributesCleaner(private val supportedAttributes: Iterable<String>) :
    TreeNodeProcessor<Unit> {

    override fun process(node: TreeNode) {
        // minus builds a separate set, so removing attributes inside the loop does not change the
        // collection being iterated.
        node.attributes().keys.minus(supportedAttributes).forEach {
            node.removeAttr(it)
        }
    }
}
