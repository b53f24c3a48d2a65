/*
 * Holds a conditional style that carries its own id along with the target sets, condition and meta
 * it exposes through ConditionalCalculatedProperties, and always reports the shared reusable-style
 * type constant.
 */
package com.itextpdf.dito.sdk.internal.calculation.descriptor

import com.itextpdf.dito.sdk.internal.REUSABLE_CONDITIONAL_STYLE_TYPE

internal data class ReusableConditionalStyle(
    override val targetSet: List<ConditionalTargetSet>,
    override val condition: Condition,
    override val meta: Any?,
    val id: String
) : ConditionalCalculatedProperties {

    /**
     * Not a constructor property, so it plays no part in equals, hashCode or copy.
     */
    override val type: String
        get() = Companion.type

    companion object {
        const val type = REUSABLE_CONDITIONAL_STYLE_TYPE
    }

}
