/*
 * Turns a data node tree into a matching wrapper tree, calling itself on each child. preTransform
 * runs on each node before its kind is checked. Arrays become ArrayWrapper and objects become
 * PropertyContainerWrapper keyed by child name. postTransform can replace or drop each finished
 * wrapper.
 */
package com.itextpdf.dito.sdk.internal.data

import com.itextpdf.dito.sdk.internal.wrapper.ArrayWrapper
import com.itextpdf.dito.sdk.internal.wrapper.ObjectWrapper
import com.itextpdf.dito.sdk.internal.wrapper.PropertyContainerWrapper

internal object Collector {

    fun <T : DataNode<T>> collectData(
        node: T,
        filter: (T) -> Boolean = { true },
        preTransform: (T) -> T = { it },
        postTransform: (ObjectWrapper?, T) -> ObjectWrapper? = { obj, _ -> obj }
    ): ObjectWrapper? {
        val transformedNode = preTransform(node)
        val wrapper = when {
            // The root's own filter is never checked when it is an array or object, only its
            // children's.
            transformedNode is ArrayDataNode<*> -> {
                ArrayWrapper().apply {
                    (transformedNode as Iterable<T>).forEach {
                        if (filter(it)) {
                            // Rejected items are skipped, not nulled, so [a, b, c] with b rejected
                            // gives a two-item array.
                            add(collectData(it, filter, preTransform, postTransform))
                        }
                    }
                }
            }
            transformedNode is ObjectDataNode<*> -> {
                PropertyContainerWrapper().apply {
                    (transformedNode as Iterable<T>).forEach {
                        if (filter(it)) {
                            set(it.name, collectData(it, filter, preTransform, postTransform))
                        }
                    }
                }
            }
            // A passing node that is not a LeafDataNode is wrapped with a null value.
            filter(transformedNode) -> ObjectWrapper.create((transformedNode as? LeafDataNode<*>)?.value)
            else -> null
        }
        // postTransform sees the preTransformed node, and may get null.
        return postTransform(wrapper, transformedNode)
    }
}
