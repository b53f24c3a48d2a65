/*
 * Pairs a nullable value with an end index; the out variance allows read-only subtype use.
 */
package com.itextpdf.dito.sdk.internal.expression

internal data class ReadResult<out T>(val value: T?, val end: Int)
