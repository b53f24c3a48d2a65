/*
 * Serializable set of four date Patterns, one for each length: full, long, med and short.
 */
package com.itextpdf.dito.sdk.internal

import kotlinx.serialization.Serializable

@Serializable
data class DatePatterns(val full: Pattern, val long: Pattern, val med: Pattern, val short: Pattern)
