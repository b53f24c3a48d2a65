package com.itextpdf.dito.sdk.internal.calculation.descriptor

/**
 * Its type string is fixed, so every instance reports the same type whatever its id.
 */
internal data class ReusableConditionalStyle(
    override val targetSet: List<ConditionalTargetSet>,
    override val condition: Condition,
    override val meta: Any?,
    val id: String
) : ConditionalCalculatedProperties {

    override val type: String
        get() = "reusableConditionalStyle"

}
