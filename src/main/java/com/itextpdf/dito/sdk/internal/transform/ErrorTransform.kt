/*
 * A transform base whose two operations both throw IllegalStateException with no message. Any real
 * call through one of its singletons fails at once.
 */
package com.itextpdf.dito.sdk.internal.transform

import com.itextpdf.dito.sdk.internal.Locale

internal open class ErrorTransform<T : Any> : Transform<T> {
    override fun format(raw: Any, locale: Locale, context: TransformContext): T {
        throw IllegalStateException()
    }

    override fun parse(pretty: T, locale: Locale, context: TransformContext): Any {
        throw IllegalStateException()
    }
}
