package com.itextpdf.dito.sdk.internal.calculation.descriptor

internal data class ConditionalTargetSet(
    override val targets: List<CalculatedProperty>,
    val applyOn: Any? = null): TargetSet
