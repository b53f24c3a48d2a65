/*
 * Rewrites CRLF and lone CR line endings as LF.
 */
package com.itextpdf.dito.sdk.internal.util

internal object StringUtil {

    fun String.normalizeLineEndings(): String {
        return this.replace("\r\n?".toRegex(), "\n")
    }
}
