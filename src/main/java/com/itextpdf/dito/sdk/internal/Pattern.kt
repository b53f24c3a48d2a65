/*
 * Serializable pair of a pattern string and an example value for it.
 */
package com.itextpdf.dito.sdk.internal

import kotlinx.serialization.Serializable

@Serializable
data class Pattern (
    val value: String,
    val example: String
)
