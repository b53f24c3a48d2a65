/*
 * Implements TargetSet by simply holding the given list of calculated properties, and equality
 * compares that list.
 */
package com.itextpdf.dito.sdk.internal.calculation.descriptor

data class SimpleTargetSet(
    override val targets: List<CalculatedProperty>
): TargetSet
