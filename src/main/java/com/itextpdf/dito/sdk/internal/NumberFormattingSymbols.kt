/*
 * Holds the four serializable strings used as number formatting symbols.
 */
package com.itextpdf.dito.sdk.internal

import kotlinx.serialization.Serializable

@Serializable
data class NumberFormattingSymbols(
    val decimal: String,
    val grouping: String,
    val percent: String,
    val minus:String
)
