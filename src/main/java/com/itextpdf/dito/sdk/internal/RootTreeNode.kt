package com.itextpdf.dito.sdk.internal

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Document

internal class RootTreeNode(private val document: Document): AbstractTreeNode(document) {
    fun getDocumentNode(): TreeNode {
        // Throws IllegalStateException when the document has no document element, instead of
        // returning null.
        return TreeNode(document.documentElement() ?: throw IllegalStateException("Unable to get document tree node"))
    }
}
