/*
 * Contract for turning one raw token string into a FormatToken; the default implementation throws
 * when nothing maps it.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

internal interface FormatTokenFactory {
    fun get(rawToken: String): FormatToken
}
