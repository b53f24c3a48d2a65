/*
 * Unconditional style descriptor holding simple target sets and metadata, with no Condition.
 */
package com.itextpdf.dito.sdk.internal.calculation.descriptor

import com.itextpdf.dito.sdk.internal.DIRECT_STYLE_CALCULATED_PROPERTIES_TYPE

data class DirectStyle(
    override val targetSet: List<SimpleTargetSet>,
    override val meta: Any?
): CalculatedProperties {
    /**
     * Delegates to the companion constant, so every instance reports the same tag.
     */
    override val type: String get() = Companion.type

    companion object {
        const val type = DIRECT_STYLE_CALCULATED_PROPERTIES_TYPE
    }
}
