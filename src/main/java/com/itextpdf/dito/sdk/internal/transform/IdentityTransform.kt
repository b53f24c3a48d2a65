/*
 * An abstract base whose parse returns the pretty value as is, leaving subclasses to define only
 * format.
 */
package com.itextpdf.dito.sdk.internal.transform

import com.itextpdf.dito.sdk.internal.Locale

internal abstract class IdentityTransform<T : Any> : Transform<T> {
    override fun parse(pretty: T, locale: Locale, context: TransformContext): Any {
        return pretty
    }
}
