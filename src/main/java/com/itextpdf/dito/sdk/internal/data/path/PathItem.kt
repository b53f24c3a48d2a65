/*
 * One path step, with the separator written before it and its own selector text.
 */
package com.itextpdf.dito.sdk.internal.data.path

sealed interface PathItem : PathLike {
    val separtor: String
    fun toSelectorPart(): String
}
