package com.itextpdf.dito.sdk.internal.util

/**
 * Extension function for converting a value to [Boolean]. If the value is actually [Boolean]
 * then it is being returned, otherwise `false` is returned
 */
internal fun Any?.asBoolean(): Boolean = this as? Boolean ?: false

/**
 * Extension function for converting a value to [String], if it is not `null`; otherwise an empty string is returned
 */
internal fun Any?.asString(): String = this?.toString() ?: ""
