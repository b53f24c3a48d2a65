/*
 * Builds BindingObject instances from a tree element, an initial value and the SDK.
 */
package com.itextpdf.dito.sdk.internal.binding.factory

import com.itextpdf.dito.sdk.internal.Dito
import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.binding.BindingObject
import com.itextpdf.dito.sdk.internal.data.LeafDataNode

/**
 * Factory for the [BindingObject] instances.
 */
internal fun interface BindingObjectFactory {
    /**
     * Unwraps the leaf node's value, or passes null when the node itself is null.
     */
    fun create(element: TreeNode, leafDataNode: LeafDataNode<*>?, sdk: Dito): BindingObject =
         create(element, leafDataNode?.value, sdk)

    /**
     * This is the only abstract method, so a lambda can implement this interface.
     */
    fun create(element: TreeNode, initialValue: Any?, sdk: Dito): BindingObject
}
