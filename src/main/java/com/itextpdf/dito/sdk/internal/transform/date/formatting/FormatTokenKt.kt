/*
 * Holds the shared validator that DefaultOrdinalFormatToken uses. It reads, from a JSON resource,
 * the list of locales that lack native ordinal support.
 */
@file:JvmName("FormatTokenKt")

package com.itextpdf.dito.sdk.internal.transform.date.formatting

import com.itextpdf.dito.sdk.internal.transform.PathUnsupportedLocaleValidator

internal val ORDINAL_NATIVELY_UNSUPPORTED_LOCALES_VALIDATOR =
    PathUnsupportedLocaleValidator("transform/locale/unsupported/ordinalNativelyUnsupportedLocales.json")
