package com.itextpdf.dito.sdk.internal.calculation.descriptor

data class ConditionalVisibility(
    override val targetSet: List<ConditionalTargetSet>,
    override val condition: Condition,
    override val meta: Any?
): ConditionalCalculatedProperties {
    /**
     * Fixed type string; excluded from data-class equality because it is not a constructor
     * property.
     */
    override val type: String get() = "conditionalVisibility"
}
