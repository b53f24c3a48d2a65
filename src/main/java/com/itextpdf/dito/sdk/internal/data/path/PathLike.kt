/*
 * The traversal contract shared by single steps and whole paths, where null means the target could
 * not be reached.
 */
package com.itextpdf.dito.sdk.internal.data.path

import com.itextpdf.dito.sdk.internal.data.DataNode
import com.itextpdf.dito.sdk.internal.data.structure.DataStructureNode

sealed interface PathLike {
    fun <T : DataNode<T>> traverse(from: T): T?
    fun traverse(from: DataStructureNode): DataStructureNode?
}
