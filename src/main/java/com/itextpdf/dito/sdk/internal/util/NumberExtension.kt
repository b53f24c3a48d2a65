/*
 * Integer checks and negation for any Number, built on asInteger: integral values stay Int and
 * others become Double.
 */
package com.itextpdf.dito.sdk.internal.util

internal const val DOUBLE_PATTERN =
    "#.#####################################################################################################################################################################################################################################################################################################################################"

internal fun Number.isInteger(): Boolean = this.asInteger() != null

/**
 * Int.MIN_VALUE cannot be negated as an Int, so safeNegate returns null and the code falls back to
 * the Double branch, which gives 2147483648.0. For example, 5L gives Int -5 and 2.5 gives -2.5.
 */
internal fun Number.negate(): Number? = runCatching {
    this.asInteger()?.safeNegate() ?: -this.toDouble()
}.getOrNull()

private fun Int.safeNegate(): Int? = when (this) {
    Int.MIN_VALUE -> null
    else -> -this
}
