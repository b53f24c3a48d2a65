/*
 * Wraps `ObjectWrapper` values as data nodes and works out each node's selector string. `create`
 * picks the node subclass from the wrapper's kind, and `createRoot` starts a tree with no parent
 * and no root. A child builds its selector by taking its parent's selector and adding its own path
 * item, so selectors are built from the root downward.
 */
package com.itextpdf.dito.sdk.internal.data.impl

import com.itextpdf.dito.sdk.internal.data.DataNode
import com.itextpdf.dito.sdk.internal.data.SelectionContext
import com.itextpdf.dito.sdk.internal.data.path.Path
import com.itextpdf.dito.sdk.internal.data.toPathItem
import com.itextpdf.dito.sdk.internal.wrapper.ArrayWrapper
import com.itextpdf.dito.sdk.internal.wrapper.ObjectWrapper
import com.itextpdf.dito.sdk.internal.wrapper.PropertyContainerWrapper

internal abstract class WrapperDataNode(private val rootOrNull: WrapperDataNode?) : DataNode<WrapperDataNode> {

    /**
     * A node built without a root, such as the one from `createRoot`, reports itself as the root.
     */
    override val root: WrapperDataNode
        get() = rootOrNull ?: this

    private var selector: String? = null
    /**
     * A node with no parent gets an empty selector, so the root's own children get no leading
     * separator. Deeper nodes add "." before a property step because their parent's selector is
     * non-empty.
     */
    override val relativeStringSelectorFromRoot: String
        get() {
            return selector ?: run {
                val localParent = this.parent
                val localPath = if (localParent == null) {
                    ""
                } else {
                    Path(listOf(this.toPathItem())).toStringSelector(StringBuilder(localParent.relativeStringSelectorFromRoot))
                }
                // The result is cached and never cleared, so it only stays valid if the node's
                // parent and path item never change.
                selector = localPath
                localPath
            }
        }

    companion object {
        /**
         * `ArrayWrapper` becomes an array node and `PropertyContainerWrapper` becomes a
         * property-container node. Any other value, including null, becomes a leaf that holds the
         * unwrapped value, or null.
         */
        fun create(
            value: ObjectWrapper?,
            name: String,
            parent: WrapperDataNode?,
            root: WrapperDataNode?
        ): WrapperDataNode =
            when (value) {
                is ArrayWrapper -> ArrayWrapperDataNode(
                    value,
                    name,
                    parent,
                    root
                )

                is PropertyContainerWrapper -> PropertyContainerWrapperDataNode(
                    value,
                    name,
                    parent,
                    root
                )

                else -> LeafWrapperDataNode(value?.value, name, parent, root)
            }

        /**
         * Passing no parent and no root makes `root` resolve to the new node itself.
         */
        fun createRoot(value: ObjectWrapper?): WrapperDataNode =
            create(value, "$", null, null)
    }
}
