package com.itextpdf.dito.sdk.internal.expression

/**
 * Reads one token of kind T from content, starting at begin and stopping before end.
 */
internal interface Reader<out T> {
    fun read(content: String, begin: Int, end: Int, alphabet: Alphabet): ReadResult<T>
}
