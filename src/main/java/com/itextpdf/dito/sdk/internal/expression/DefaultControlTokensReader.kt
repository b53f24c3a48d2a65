/*
 * Matches one of the special selectors ROOT, THIS or PARENT at begin, and returns it with the
 * index just past its text.
 */
package com.itextpdf.dito.sdk.internal.expression

internal object DefaultControlTokensReader : Reader<InputToken> {
    /**
     * Sorted in descending order so the longer keys that start with the ROOT key are tried first;
     * otherwise THIS and PARENT would match as ROOT after one character.
     */
    private val SORTED_SELECTORS: Map<String, SpecialSelector> =
        listOf("\$" to SpecialSelector.ROOT, "\$this" to SpecialSelector.THIS, "\$parent" to SpecialSelector.PARENT)
            .sortedByDescending {
                it.first
            }.toMap()

    override fun read(
        content: String,
        begin: Int,
        end: Int,
        alphabet: Alphabet
    ): ReadResult<SpecialSelector> {
        for ((key, value) in SORTED_SELECTORS) {
            val expectedEnd = begin + key.length
            if (expectedEnd <= end) {
                val s = content.substring(begin, expectedEnd)
                if (s == key) {
                    return ReadResult(value, expectedEnd)
                }
            }
        }
        // With no match, the token is null and the position moves on by one character.
        return ReadResult(null, begin + 1)
    }
}
