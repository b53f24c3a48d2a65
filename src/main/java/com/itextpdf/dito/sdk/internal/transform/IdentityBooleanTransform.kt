/*
 * A transform whose format converts raw values to Boolean through the asBoolean helper, while
 * parse returns its input unchanged.
 */
package com.itextpdf.dito.sdk.internal.transform

import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.util.asBoolean

internal object IdentityBooleanTransform : IdentityTransform<Boolean>() {
    override fun format(raw: Any, locale: Locale, context: TransformContext): Boolean {
        return raw.asBoolean()
    }
}
