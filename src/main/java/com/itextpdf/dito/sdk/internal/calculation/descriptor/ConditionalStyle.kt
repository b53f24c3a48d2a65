/*
 * Conditional descriptor tagged with the conditional-style type constant.
 */
package com.itextpdf.dito.sdk.internal.calculation.descriptor

import com.itextpdf.dito.sdk.internal.CONDITIONAL_STYLE_CALCULATED_PROPERTIES_TYPE

data class ConditionalStyle(
    override val targetSet: List<ConditionalTargetSet>,
    override val condition: Condition,
    override val meta: Any?
): ConditionalCalculatedProperties {
    /**
     * Reads the companion constant, so the tag is also reachable as ConditionalStyle.type; being
     * outside the constructor, equals and copy ignore it.
     */
    override val type: String get() = Companion.type

    companion object {
        const val type = CONDITIONAL_STYLE_CALCULATED_PROPERTIES_TYPE
    }
}
