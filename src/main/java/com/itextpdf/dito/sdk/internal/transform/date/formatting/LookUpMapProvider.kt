/*
 * Contract for supplying, per locale, the text shown for each numeric field value.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

import com.itextpdf.dito.sdk.internal.Locale

internal interface LookUpMapProvider {
    fun provide(locale: Locale): Map<Long, String>
}
