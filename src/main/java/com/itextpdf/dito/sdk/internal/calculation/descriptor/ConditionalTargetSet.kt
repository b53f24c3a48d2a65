/*
 * Target set whose entries carry an optional applyOn value, null by default.
 */
package com.itextpdf.dito.sdk.internal.calculation.descriptor

data class ConditionalTargetSet(
    override val targets: List<CalculatedProperty>,
    val applyOn: Any? = null): TargetSet
