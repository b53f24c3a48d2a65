/*
 * Sealed, so implementations such as SimpleTargetSet must share this module and package, and each
 * exposes its targets.
 */
package com.itextpdf.dito.sdk.internal.calculation.descriptor

sealed interface TargetSet {

    val targets: List<CalculatedProperty>

}
