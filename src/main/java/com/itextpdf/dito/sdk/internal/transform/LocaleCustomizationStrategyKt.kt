/*
 * Applies a Locale customization only when the optional property is non-null; otherwise the
 * receiver is returned unchanged.
 */
@file:JvmName("LocaleCustomizationStrategyKt")

package com.itextpdf.dito.sdk.internal.transform

import com.itextpdf.dito.sdk.internal.Locale

private inline fun <T> Locale.withNotNullProperty(property: T?, customize: Locale.(T) -> Locale) =
    property?.let { customize(it) } ?: this
