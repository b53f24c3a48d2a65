package com.itextpdf.dito.sdk.internal.data.impl

import com.itextpdf.dito.sdk.internal.data.LeafDataNode

/**
 * Table column representation (e.g. [String], [Int], [Double], etc.).
 */
internal class TableColumnDataNode(
    override val name: String,
    override val parent: TableRelatedDataNode?,
    override val value: Any?
) : TableRelatedDataNode(), LeafDataNode<TableRelatedDataNode>
