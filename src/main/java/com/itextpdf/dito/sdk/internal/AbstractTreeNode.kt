/*
 * Wraps a parsed template Element and returns its direct children and CSS-selector matches as new
 * TreeNode wrappers built on each call.
 */
package com.itextpdf.dito.sdk.internal

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element

abstract class AbstractTreeNode(val element: Element) {
    fun children(): List<TreeNode> = element.children.map { TreeNode(it) }
    fun find(css: String): List<TreeNode> = element.find(css).map { TreeNode(it) }
}
