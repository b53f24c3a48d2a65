/*
 * Two-way conversion: format renders a raw value as type T, and parse reads it back.
 */
package com.itextpdf.dito.sdk.internal.transform

import com.itextpdf.dito.sdk.internal.Locale

internal interface Transform<T> {
    fun format(raw: Any, locale: Locale, context: TransformContext): T
    fun parse(pretty: T, locale: Locale, context: TransformContext): Any
}
