package com.itextpdf.dito.sdk.internal.data.impl

import com.itextpdf.dito.sdk.internal.data.LeafDataNode

/**
 * [WrapperDataNode] leaf node representation (e.g. [String], [Int], etc.).
 */
internal class LeafWrapperDataNode(
        override var value: Any?,
        override val name: String,
        override val parent: WrapperDataNode?,
        rootOrNull: WrapperDataNode?)
    : WrapperDataNode(rootOrNull), LeafDataNode<WrapperDataNode>
