/*
 * A display format that stringifies raw values without a pattern and parses by returning the text
 * unchanged.
 */
package com.itextpdf.dito.sdk.internal.transform

import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.util.asString
import com.itextpdf.dito.sdk.internal.util.toPlatformIndependentString

internal object IdentityDisplayFormat : IdentityTransform<String>(), DisplayFormat {
    override fun format(raw: Any, locale: Locale, context: TransformContext): String {
        // Numbers go through toPlatformIndependentString, while all other values use asString.
        return if (raw is Number) raw.toPlatformIndependentString() else raw.asString()
    }
}
