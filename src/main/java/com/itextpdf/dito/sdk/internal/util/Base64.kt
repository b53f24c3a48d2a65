/*
 * Decodes standard Base64 text; malformed input throws IllegalArgumentException.
 */
package com.itextpdf.dito.sdk.internal.util

internal object Base64 {
    fun decode(data: String): ByteArray = java.util.Base64.getDecoder().decode(data)
}
