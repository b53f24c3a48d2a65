/*
 * Carries the SDK, the current tree element and its data node while calculations are evaluated.
 * The secondary constructor and withElement resolve data from the element through the SDK, and
 * withData replaces only the data.
 */
package com.itextpdf.dito.sdk.internal.calculation

import com.itextpdf.dito.sdk.internal.Dito
import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.data.DataNode

internal data class Context(
    val sdk: Dito,
    val element: TreeNode,
    val data: DataNode<*>
) {
    constructor(
        sdk: Dito,
        element: TreeNode
    ) : this(sdk, element, sdk.resolveDataNode(element))

    fun withElement(element: TreeNode): Context {
        return copy(element = element, data = sdk.resolveDataNode(element))
    }

    fun withData(data: DataNode<*>): Context {
        return copy(data = data)
    }
}
