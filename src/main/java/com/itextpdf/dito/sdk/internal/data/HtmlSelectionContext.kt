package com.itextpdf.dito.sdk.internal.data

import com.itextpdf.dito.sdk.internal.Dito

/**
 * This is the holder for the sdk to select particular
 * node from the data node and for the data node to be able to access the sdk.
 */
data class HtmlSelectionContext(val sdk: Dito, val dataNode: DataNode<*>)
