/*
 * An open transform that returns raw values unchanged and inherits a pass-through parse, so both
 * directions are no-ops.
 */
package com.itextpdf.dito.sdk.internal.transform

import com.itextpdf.dito.sdk.internal.Locale

internal open class IdentityAnyTransform : IdentityTransform<Any>() {
    override fun format(raw: Any, locale: Locale, context: TransformContext): Any {
        return raw
    }
}
