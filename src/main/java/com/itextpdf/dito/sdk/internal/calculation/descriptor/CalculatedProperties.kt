/*
 * Sealed contract giving every calculated-property descriptor a type tag, target sets and
 * metadata.
 */
package com.itextpdf.dito.sdk.internal.calculation.descriptor

sealed interface CalculatedProperties {
    val type: String
    val targetSet: List<TargetSet>
    val meta: Any?
}
