/*
 * Parses text as Int first, then as Double: "3" gives 3, "3.5" gives 3.5, and "x" gives null.
 */
@file:JvmName("ParsingUtilKt")

package com.itextpdf.dito.sdk.internal.calculation

fun String.toNumberOrNull(): Number? {
    return this.toIntOrNull() ?: this.toDoubleOrNull()
}
