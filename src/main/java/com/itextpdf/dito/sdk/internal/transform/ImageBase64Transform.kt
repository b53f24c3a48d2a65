/*
 * Turns bare Base64 image data into a data URI and back. parse decodes the trimmed input only to
 * sniff its type from leading bytes or an embedded "<svg" tag, then wraps the trimmed text as
 * "data:<type>;base64,<data>". format extracts the payload from such a URI. Unrecognized data or a
 * non-matching URI throws IllegalArgumentException.
 */
package com.itextpdf.dito.sdk.internal.transform

import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.util.Base64

internal object ImageBase64Transform : Transform<String> {
    // Leading bytes used to recognize the image type of decoded data
    private val PNG = byteArrayOf(0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A)
    private val JPEG = byteArrayOf(0xFF, 0xD8, 0xFF, 0xDB)
    private val JPEG_JFIF = byteArrayOf(0xFF, 0xD8, 0xFF, 0xE0)
    private val JPEG_EXIF = byteArrayOf(0xFF, 0xD8, 0xFF, 0xE1)
    private val GIF = byteArrayOf(0x47, 0x49, 0x46, 0x38)
    private val BMP = byteArrayOf(0x42, 0x4D)
    private val TIFF_II = byteArrayOf(0x49, 0x49, 0x2A, 0x00)
    private val TIFF_MM = byteArrayOf(0x4D, 0x4D, 0x00, 0x2A)
    private val SVG = "<svg".map { it.toByte() }.toByteArray()
    /**
     * Group 2 is the Base64 payload, with at most two trailing '=' padding characters.
     */
    private val IMAGE_BASE64_DATA_REGEX = Regex("data:(.+);base64,([A-Za-z0-9+/]+=?=?)")

    override fun parse(pretty: String, locale: Locale, context: TransformContext): String {
        val data = pretty.trim()
        val decodedData = Base64.decode(data)
        val imageType = when {
            decodedData.startsWith(PNG) -> "image/png"
            decodedData.startsWith(JPEG) -> "image/jpeg"
            decodedData.startsWith(JPEG_JFIF) -> "image/jpeg"
            decodedData.startsWith(JPEG_EXIF) -> "image/jpeg"
            decodedData.startsWith(GIF) -> "image/gif"
            decodedData.startsWith(BMP) -> "image/bmp"
            decodedData.startsWith(TIFF_II) -> "image/tiff"
            decodedData.startsWith(TIFF_MM) -> "image/tiff"
            // SVG is tested last and at any offset, so leading XML text still matches, while
            // binary headers are classified first.
            decodedData.contains(SVG) -> "image/svg+xml"
            else -> throw IllegalArgumentException()
        }
        return "data:$imageType;base64,$data"
    }

    override fun format(raw: Any, locale: Locale, context: TransformContext): String {
        // matchEntire needs the whole string to match, so "data:image/png;base64,AAAA" yields
        // "AAAA", while any trailing text throws.
        return IMAGE_BASE64_DATA_REGEX.matchEntire(raw.toString())?.groups?.get(2)?.value
            ?: throw IllegalArgumentException()
    }
}
