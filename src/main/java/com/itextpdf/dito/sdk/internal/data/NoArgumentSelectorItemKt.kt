/*
 * Private helpers that walk a node's children, pass each through a transform and append the
 * outcome to a caller-supplied list, which is returned.
 */
@file:JvmName("NoArgumentSelectorItemKt")

package com.itextpdf.dito.sdk.internal.data

import com.itextpdf.dito.sdk.internal.data.structure.DataStructureNode

private inline fun <T : DataNode<T>> ObjectDataNode<T>.appendChildren(
    target: MutableList<T>,
    transform: (T) -> DataNode<T>
): MutableList<T> {
    forEach {
        // An array result adds each of its items to target instead of the array itself.
        when (val result = transform(it)) {
            is ArrayDataNode -> result.forEach { child -> target.add(child) }
            else -> target.add(it)
        }
    }
    return target
}


private inline fun DataStructureNode.appendChildren(
    target: MutableList<DataStructureNode>,
    transform: (DataStructureNode) -> DataStructureNode
): MutableList<DataStructureNode> {
    traverse().forEach {
        target.add(transform(it).itemOrThis)
    }
    return target
}
