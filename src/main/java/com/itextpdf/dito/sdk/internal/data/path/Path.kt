/*
 * Applies a list of path steps in order, to typed data nodes or to structure nodes. It also turns
 * that list into a selector string and builds paths from raw arrays. Both traversals stop with
 * null at the first step that finds nothing.
 */
package com.itextpdf.dito.sdk.internal.data.path

import com.itextpdf.dito.sdk.internal.data.DataNode
import com.itextpdf.dito.sdk.internal.data.RootSelector
import com.itextpdf.dito.sdk.internal.data.structure.DataStructureNode
import com.itextpdf.dito.sdk.internal.util.isInteger

data class Path(private val pathItems: List<PathItem>) : PathLike {

    /**
     * An empty path returns `from` unchanged, and any single missing step makes the whole result
     * null.
     */
    override fun <T : DataNode<T>> traverse(from: T): T? {
        var current = from
        for (pathItem in pathItems) {
            current = pathItem.traverse(current) ?: return null
        }
        return current
    }

    override fun traverse(from: DataStructureNode): DataStructureNode? {
        var accumulator = from
        for (pathItem in pathItems) {
            accumulator = pathItem.traverse(accumulator) ?: return null
        }
        return accumulator
    }

    /**
     * The separator is skipped while the builder is empty, so a first property step gets no dot. A
     * builder that already holds a parent selector does get one.
     */
    fun toStringSelector(builder: StringBuilder = StringBuilder()): String =
        builder.apply {
            for (pathItem in pathItems) {
                if (length > 0) {
                    append(pathItem.separtor)
                }
                append(pathItem.toSelectorPart())
            }
        }.toString()

    /**
     * Starting with `RootSelector` in the builder makes even the first step get its separator.
     */
    internal fun toAbsoluteStringSelector(): String =
        this.toStringSelector(StringBuilder(RootSelector.toString()))

    companion object {

        // Integral numbers become index steps and all other values become property steps; for
        // example, ["a", 2] gives property "a" and then index 2.
        internal fun fromRawPath(rawPath: Array<Any?>) =
            Path(rawPath.map {
                pathPartAsIndex(it)?.let { IndexPathItem(it) } ?: PropertyPathItem(
                    pathPartAsStringProperty(it)
                )
            })

        private fun pathPartAsStringProperty(part: Any?) =
            part?.toString() ?: ""


        private fun pathPartAsIndex(part: Any?) =
            if (part is Number && part.isInteger()) {
                part.toInt()
            } else {
                null
            }
    }
}
