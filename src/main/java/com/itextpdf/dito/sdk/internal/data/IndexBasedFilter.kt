package com.itextpdf.dito.sdk.internal.data

/**
 * This is the interface for all filters that should be used to filter according to index.
 * Those filters can be applied for [SelectorItem] item.
 */
internal interface IndexBasedFilter : Filter
