/*
 * Models a node of a tree of data that can navigate to its parent and root, select nodes by a
 * parsed expression string, follow a Path and collect its data. Paths from an ancestor or the root
 * are built by walking parent links upward and turning each node into a path item.
 */
package com.itextpdf.dito.sdk.internal.data

import com.itextpdf.dito.sdk.internal.data.path.Path
import com.itextpdf.dito.sdk.internal.wrapper.ObjectWrapper

/**
 * Represents data as a tree-structured data, consisting of nodes, where a node is a data element.
 */
interface DataNode<out T : DataNode<T>> {

    val parent: T?
    val root: T
    val name: String

    fun select(expression: String, context: SelectionContext): List<T> =
        Selector.parse(expression, context.sdk, false).select(this as T, context)

    fun traverse(relativePath: Path): T? = relativePath.traverse(this as T)

    fun toData(): ObjectWrapper? = Collector.collectData(this as T)

    /**
     * Matches by identity; gives null when the ancestor is not on this node's parent chain, and an
     * empty path for the ancestor itself.
     */
    fun getRelativePathFromAncestor(ancestor: DataNode<*>): Path? =
        getRelativePath { node -> node === ancestor }

    val relativePathFromRoot: Path
        get() = getRelativePath { node -> node.parent == null } ?: Path(emptyList()) // implies getRelativePathFromAncestor(root)

    val relativeStringSelectorFromRoot: String get() = relativePathFromRoot.toStringSelector()

    private fun getRelativePath(fromParentPredicate: (DataNode<*>) -> Boolean): Path? {
        val nodePath = getSelfAndParentNodesTill(fromParentPredicate) ?: return null
        return Path(nodePath.map(DataNode<*>::toPathItem))
    }

    private fun getSelfAndParentNodesTill(stopAt: (DataNode<*>) -> Boolean): List<T>? {
        val path = mutableListOf<T>()
        var current: T = this as T
        // Prepends while walking up, so the list runs from just below the stop node down to this
        // node.
        while (!stopAt(current)) {
            path.add(0, current)
            current = current.parent ?: return null
        }
        return path
    }
}
