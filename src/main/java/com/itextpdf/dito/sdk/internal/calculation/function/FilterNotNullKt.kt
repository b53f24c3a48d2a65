/*
 * Resolves each variadic argument for FilterNotNull to either the argument itself or null,
 * depending on whether it carries a value.
 */
package com.itextpdf.dito.sdk.internal.calculation.function

import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.calculation.Context
import com.itextpdf.dito.sdk.internal.data.DataNode
import com.itextpdf.dito.sdk.internal.data.LeafDataNode
import com.itextpdf.dito.sdk.internal.function.AbstractVarargDescriptor
import com.itextpdf.dito.sdk.internal.bindingObject

internal val VARARGS = object : AbstractVarargDescriptor<Context, Any?>(0) {

    override fun resolve(argument: Any, context: Context): Any? {
        // Tree nodes are checked through their binding object's raw value and data nodes only when
        // they are leaf nodes. Any other argument counts as its own value.
        val value = when (argument) {
            is TreeNode -> {
                argument.bindingObject?.rawValue
            }

            is DataNode<*> -> {
                (argument as? LeafDataNode<*>)?.value
            }

            else -> argument
        }
        // Returns the original argument, not the extracted value, so a non-leaf DataNode or a tree
        // node with no bound raw value becomes null.
        return value?.let { argument }
    }
}
