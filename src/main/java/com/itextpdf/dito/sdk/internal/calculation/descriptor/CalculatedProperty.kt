/*
 * Pairs one target with the calculation text that produces it.
 */
package com.itextpdf.dito.sdk.internal.calculation.descriptor

data class CalculatedProperty(val target: String, val calculation: String)
