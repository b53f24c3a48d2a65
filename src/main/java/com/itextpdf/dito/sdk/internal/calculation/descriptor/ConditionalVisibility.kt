/*
 * Conditional descriptor tagged with the conditional-visibility type constant.
 */
package com.itextpdf.dito.sdk.internal.calculation.descriptor

import com.itextpdf.dito.sdk.internal.CONDITIONAL_VISIBILITY_CALCULATED_PROPERTIES_TYPE

data class ConditionalVisibility(
    override val targetSet: List<ConditionalTargetSet>,
    override val condition: Condition,
    override val meta: Any?
): ConditionalCalculatedProperties {
    /**
     * Returns the companion constant, readable as ConditionalVisibility.type without an instance;
     * not being a constructor property, equals, hashCode and copy ignore it.
     */
    override val type: String get() = Companion.type

    companion object {
        const val type = CONDITIONAL_VISIBILITY_CALCULATED_PROPERTIES_TYPE
    }
}
