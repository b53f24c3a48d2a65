/*
 * Holds an opening and a closing value of one covariant type.
 */
package com.itextpdf.dito.sdk.internal.expression

internal data class OpenClosePair<out T>(val open: T, val close: T)
