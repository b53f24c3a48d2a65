package com.itextpdf.dito.sdk.internal.data

import com.itextpdf.dito.sdk.internal.expression.Alphabet

/**
 * [FilterTypeDescriptor] that's intended to operate with the [ConditionBasedFilter] filters.
 */
internal object ConditionBasedFilterTypeDescriptor : AbstractFilterTypeDescriptor(Alphabet.predicate) {
    /**
     * Matches by interface, so every ConditionBasedFilter implementation is accepted.
     */
    override fun accepts(filter: Filter): Boolean = filter is ConditionBasedFilter
}
