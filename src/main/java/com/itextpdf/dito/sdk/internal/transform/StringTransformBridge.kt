/*
 * Adapts a Transform<String> to BindFormat by passing format through and converting the pretty
 * value with toString before delegating parse, so any object reaches the string-typed transform.
 */
package com.itextpdf.dito.sdk.internal.transform

import com.itextpdf.dito.sdk.internal.Locale

internal open class StringTransformBridge(private val transform: Transform<String>) : BindFormat {
    override fun format(raw: Any, locale: Locale, context: TransformContext): Any = transform.format(raw, locale, context)
    override fun parse(pretty: Any, locale: Locale, context: TransformContext): Any =
        transform.parse(pretty.toString(), locale, context)
}
