package com.itextpdf.dito.sdk.internal.calculation.descriptor

data class ConditionalStyle(
    override val targetSet: List<ConditionalTargetSet>,
    override val condition: Condition,
    override val meta: Any?
): ConditionalCalculatedProperties {
    /**
     * A getter outside the constructor, so equals, copy and toString ignore it.
     */
    override val type: String get() = "conditionalStyleReference"
}
