/*
 * Groups serializable numeric, currency and percent Pattern values into one object.
 */
package com.itextpdf.dito.sdk.internal

import kotlinx.serialization.Serializable

@Serializable
data class NumberPatterns(
    val numeric: Pattern, val currency: Pattern, val percent: Pattern
)
