/*
 * A path step that picks an array element by its position and shows itself as a bracketed index.
 */
package com.itextpdf.dito.sdk.internal.data.path

import com.itextpdf.dito.sdk.internal.data.ArrayDataNode
import com.itextpdf.dito.sdk.internal.data.DataNode
import com.itextpdf.dito.sdk.internal.data.structure.DataStructureNode
import com.itextpdf.dito.sdk.internal.expression.Alphabet
import com.itextpdf.dito.sdk.internal.util.toPlatformIndependentString

data class IndexPathItem(val index: Int) : PathItem {

    /**
     * Returns null when the node is not an array, and `getOrNull` also gives null for an index
     * below zero or past the end.
     */
    override fun <T : DataNode<T>> traverse(from: T): T? =
        if (from is ArrayDataNode<*>) from.toList().getOrNull(index) as T? else null

    /**
     * On structure nodes the index is ignored and the step goes to `itemOrThis`.
     */
    override fun traverse(from: DataStructureNode): DataStructureNode =
        from.itemOrThis

    /**
     * The separator is empty, so an index sits right after the step before it.
     */
    override val separtor: String
        get() = ""

    override fun toSelectorPart(): String =
        "${Alphabet.bracket.open}${index.toPlatformIndependentString()}${Alphabet.bracket.close}"
}
