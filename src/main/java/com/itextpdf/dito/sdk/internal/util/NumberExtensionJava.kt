/*
 * Narrows Numbers to Int when they hold an exact in-range integer, and formats any Number as
 * decimal text that does not depend on the locale.
 */
package com.itextpdf.dito.sdk.internal.util

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * A Double of 1e10 saturates toInt, so the comparison fails and the result is null. 3.0 gives 3,
 * and Float or NaN gives null.
 */
fun Number.asInteger(): Int? {
    return when (this) {
        is Int, is Byte, is Short -> toInt()
        is Long -> if (this in Int.MIN_VALUE..Int.MAX_VALUE) toInt() else null
        is Double -> if (toInt().toDouble() == toDouble()) toInt() else null
        else -> null
    }
}

fun Number.toPlatformIndependentString(): String {
    return this.toDouble().toPlatformIndependentString()
}

private fun Double.toPlatformIndependentString(): String {
    if (this.isInfinite() || this.isNaN()) return toString()
    // DecimalFormat is not thread-safe, so the shared instance is locked. Infinity and NaN skip
    // it.
    return synchronized(DOUBLE_FORMAT) { DOUBLE_FORMAT.format(this) }
}

/**
 * Using Locale.ROOT makes "." the decimal separator, and the pattern drops trailing zeros, so 1.50
 * formats as "1.5".
 */
private val DOUBLE_FORMAT = DecimalFormat(
    DOUBLE_PATTERN,
    DecimalFormatSymbols.getInstance(Locale.ROOT)
)
