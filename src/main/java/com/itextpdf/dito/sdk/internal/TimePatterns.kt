/*
 * Serializable set of four time patterns, from full to short.
 */
package com.itextpdf.dito.sdk.internal

import kotlinx.serialization.Serializable

@Serializable
data class TimePatterns(
    val full: Pattern,
    val long: Pattern,
    val med: Pattern,
    val short: Pattern,
)
