@file:JvmName("DataNodeKt")

package com.itextpdf.dito.sdk.internal.data

import com.itextpdf.dito.sdk.internal.data.path.IndexPathItem
import com.itextpdf.dito.sdk.internal.data.path.PathItem
import com.itextpdf.dito.sdk.internal.data.path.PropertyPathItem

/**
 * Gets a string data accessor for accessing the node from root.
 */
internal val DataNode<*>.absoluteStringSelector: String
    get() = relativePathFromRoot.toAbsoluteStringSelector()

/**
 * Converts the node to the corresponding [PathItem].
 */
internal fun DataNode<*>.toPathItem(): PathItem {
    // The local copy allows the smart cast on parent. Array elements map to their index, and all
    // other nodes map to their name.
    val localParent = parent
    return if (localParent is ArrayDataNode) IndexPathItem(localParent.indexOf(this))
    else PropertyPathItem(name)
}
