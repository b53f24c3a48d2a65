/*
 * Turns one raw format token into a FormatToken in two steps: the converter classifies the string
 * into a FormatTokenType, then the mapper picks a token for that type and string.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

import java.util.NoSuchElementException

internal class DefaultFormatTokenFactory(
    private val tokenTypeConverter: TokenTypeConverter = DefaultTokenTypeConverter(),
    private val mapper: FormatTokenMapper = DEFAULT_FORMAT_TOKEN_MAPPER
) : FormatTokenFactory {
    override fun get(rawToken: String): FormatToken {
        val tokenType = tokenTypeConverter.convert(rawToken)
        // A null from the mapper means nothing covers this pair, so the call throws
        // NoSuchElementException naming both the raw token and its type.
        return mapper.map(tokenType, rawToken)
            ?: throw NoSuchElementException("[Input token: $rawToken] There is no mapping provided for token type $tokenType")
    }
}
