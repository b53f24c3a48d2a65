/*
 * Tree node for a parsed Document whose documentNode gives the document's root element.
 */
package com.itextpdf.dito.sdk.internal

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Document

class RootTreeNode(private val document: Document): AbstractTreeNode(document) {
    val documentNode: TreeNode get() {
        // Each read builds a new TreeNode, and throws IllegalStateException when documentElement()
        // returns null.
        return TreeNode(document.documentElement() ?: throw IllegalStateException("Unable to get document tree node"))
    }
}
