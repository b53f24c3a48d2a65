/*
 * Holds a condition's calculation together with a non-null onError value.
 */
package com.itextpdf.dito.sdk.internal.calculation.descriptor

data class Condition(val calculation: String, val onError: Any)
