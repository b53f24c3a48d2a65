/*
 * Byte-array helpers for writing signature tables as Int literals and for matching a prefix at an
 * offset or anywhere in the array.
 */
@file:JvmName("ImageBase64TransformKt")

package com.itextpdf.dito.sdk.internal.transform

/**
 * toByte keeps the low 8 bits, so 0xFF becomes -1.
 */
internal fun byteArrayOf(vararg numbers: Number) =
    numbers.map { it.toByte() }.toByteArray()

internal fun ByteArray.startsWith(prefix: ByteArray) =
    hasPrefix(prefix, 0)

internal fun ByteArray.contains(subArray: ByteArray): Boolean {
    val range = 0..(size - subArray.size)
    for (i in range) {
        if (hasPrefix(subArray, i)) {
            return true
        }
    }
    return false
}

internal fun ByteArray.hasPrefix(prefix: ByteArray, from: Int): Boolean {
    // This check prevents indexing past the end; for example, size 5, from 2 and a 4-byte prefix
    // give false.
    if (size < from + prefix.size) {
        return false
    }

    for (i in prefix.indices) {
        if (this[from + i] != prefix[i]) {
            return false
        }
    }

    return true
}
