package com.itextpdf.dito.sdk.internal.calculation.descriptor

/**
 * Unconditional variant: no condition, and its targets use SimpleTargetSet.
 */
data class DirectStyle(
    override val targetSet: List<SimpleTargetSet>,
    override val meta: Any?
): CalculatedProperties {
    override val type: String get() = "directStyle"
}
