/*
 * A path step that picks a named property from object nodes, shown with a "." separator and
 * rendered through `NamedToken`.
 */
package com.itextpdf.dito.sdk.internal.data.path

import com.itextpdf.dito.sdk.internal.data.DataNode
import com.itextpdf.dito.sdk.internal.data.ObjectDataNode
import com.itextpdf.dito.sdk.internal.data.structure.DataStructureNode
import com.itextpdf.dito.sdk.internal.expression.NamedToken

data class PropertyPathItem(val property: String) : PathItem {
    /**
     * Any node that is not an object node gives null; the lookup itself uses the node's indexing
     * operator.
     */
    override fun <T : DataNode<T>> traverse(from: T): T? =
        if (from is ObjectDataNode<*>) from[property] as T? else null

    /**
     * Passes the name lookup on to the structure node's own `traverse`.
     */
    override fun traverse(from: DataStructureNode): DataStructureNode? =
        from.traverse(property)

    override val separtor: String
        get() = "."

    override fun toSelectorPart(): String =
        NamedToken(property).toString()
}
