/*
 * Adds a fixed prefix on format and strips it on parse; with prefix "$", 5 becomes "$5", and "5"
 * parses unchanged.
 */
package com.itextpdf.dito.sdk.internal.transform

import com.itextpdf.dito.sdk.internal.Locale

internal class PrefixDisplayFormat(val prefix: String) : DisplayFormat {
    override fun format(raw: Any, locale: Locale, context: TransformContext) = "$prefix$raw"

    override fun parse(pretty: String, locale: Locale, context: TransformContext) = pretty.removePrefix(prefix)
}
