/*
 * Selects the image BindFormat by type name, "base64" or "uri"; any other name throws
 * IllegalStateException.
 */
package com.itextpdf.dito.sdk.internal.transform

internal interface ImageBindFormat : BindFormat {
    companion object {
        fun create(type: String): ImageBindFormat = when (type) {
            "base64" -> ImageBase64BindFormat
            "uri" -> ImageUriBindFormat
            else -> throw IllegalStateException()
        }
    }
}
