/*
 * Presents a property container wrapper as an object data node whose children are created on the
 * first use of size, get or iterator, then reused. Each key of the wrapper becomes one child,
 * named after that key, with this node as parent.
 */
package com.itextpdf.dito.sdk.internal.data.impl

import com.itextpdf.dito.sdk.internal.data.ObjectDataNode
import com.itextpdf.dito.sdk.internal.wrapper.PropertyContainerWrapper

/**
 * [PropertyContainerWrapperDataNode] represents a parent [DataNode] which contains another [DataNode]s
 * that are named and are addressable by their names.
 */
internal class PropertyContainerWrapperDataNode(
        private val wrapper: PropertyContainerWrapper,
        override val name: String,
        override val parent: WrapperDataNode?,
        rootOrNull: WrapperDataNode?)
    : WrapperDataNode(rootOrNull), ObjectDataNode<WrapperDataNode> {

    private var children: MutableMap<String, WrapperDataNode>? = null

    override val size: Int
        get() = initChildren().size

    override operator fun get(name: String): WrapperDataNode? {
        // Returns null for any name that was not among the wrapper's keys.
        return initChildren()[name]
    }

    override fun iterator(): Iterator<WrapperDataNode> {
        return initChildren().values.iterator()
    }

    private fun initChildren(): MutableMap<String, WrapperDataNode> {
        var children = this.children

        if (children == null) {
            // LinkedHashMap keeps children in the order the wrapper returns its keys, so iteration
            // follows that order.
            children = LinkedHashMap()
            for (key in wrapper.keys()) {
                val item = wrapper[key]
                children[key] = create(item, key, this, root)
            }

            this.children = children
        }

        return children
    }

}
