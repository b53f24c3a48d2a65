/*
 * Serializable holder for a currency's symbol, ISO name and decimal strings.
 */
package com.itextpdf.dito.sdk.internal

import kotlinx.serialization.Serializable

@Serializable
data class CurrencyFormattingSymbols(val symbol: String, val isoname: String, val decimal: String)
