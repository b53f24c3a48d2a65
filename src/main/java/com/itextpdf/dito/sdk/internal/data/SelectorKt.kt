/*
 * Provides a helper that turns a nullable value into an empty or single-element list.
 */
package com.itextpdf.dito.sdk.internal.data

@Suppress("NOTHING_TO_INLINE")
internal inline fun <T> T?.wrapNotNullAsList(): List<T> = if (null == this) emptyList() else listOf(this)
