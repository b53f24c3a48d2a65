/*
 * Serializable bundle of a locale's name with its number, currency, date, time and number-pattern
 * formatting data.
 */
package com.itextpdf.dito.sdk.internal

import kotlinx.serialization.Serializable

@Serializable
data class Locale(
    val name: String,
    val number: NumberFormattingSymbols,
    val currency: CurrencyFormattingSymbols,
    val datePatterns: DatePatterns,
    val timePatterns: TimePatterns,
    val numberPatterns: NumberPatterns,
)
