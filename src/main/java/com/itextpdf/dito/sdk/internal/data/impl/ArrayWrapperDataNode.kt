/*
 * Presents an array wrapper as an array data node whose children are built lazily. The first call
 * to size or iterator walks the wrapper once, passes each item through create and caches the list
 * for later calls.
 */
package com.itextpdf.dito.sdk.internal.data.impl

import com.itextpdf.dito.sdk.internal.data.ArrayDataNode
import com.itextpdf.dito.sdk.internal.wrapper.ArrayWrapper

/**
 * [ArrayWrapperDataNode] is a [DataNode] an array of which contains only [WrapperDataNode]s.
 */
internal class ArrayWrapperDataNode(
        private val wrapper: ArrayWrapper,
        override val name: String,
        override val parent: WrapperDataNode?,
        rootOrNull: WrapperDataNode?)
    : WrapperDataNode(rootOrNull), ArrayDataNode<WrapperDataNode> {

    private var children: List<WrapperDataNode>? = null

    override val size: Int
        get() = initChildren().size

    override fun iterator(): Iterator<WrapperDataNode> {
        return initChildren().iterator()
    }

    private fun initChildren(): List<WrapperDataNode> {
        var children = this.children

        if (children == null) {
            children = ArrayList()
            val length = wrapper.length
            var i = 0
            while (i < length) {
                // Ignore sub-arrays
                val item = wrapper[i++]
                // Nested arrays are dropped, so size counts only the other items: a wrapper of
                // length 3 holding one sub-array gives size 2. Each kept child takes this array's
                // name.
                if (item !is ArrayWrapper) {
                    children.add(create(item, name, this, root))
                }
            }

            this.children = children
        }

        return children
    }
}
