/*
 * Narrows calculated properties to conditional ones, with a Condition and conditional target sets.
 */
package com.itextpdf.dito.sdk.internal.calculation.descriptor

sealed interface ConditionalCalculatedProperties : CalculatedProperties {
    override val targetSet: List<ConditionalTargetSet>
    val condition: Condition
}
