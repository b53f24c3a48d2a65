package com.itextpdf.dito.sdk.internal.data

import com.itextpdf.dito.sdk.internal.expression.Alphabet

/**
 * This is type descriptor for the filter that supposed to be used to filter according to index.
 */
internal object IndexBasedFilterTypeDescriptor : AbstractFilterTypeDescriptor(Alphabet.bracket) {
    /**
     * Any index-based filter qualifies here, including IndexAll.
     */
    override fun accepts(filter: Filter): Boolean {
        return filter is IndexBasedFilter
    }
}
