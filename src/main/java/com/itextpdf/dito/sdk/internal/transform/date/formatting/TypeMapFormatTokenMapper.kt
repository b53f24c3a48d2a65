package com.itextpdf.dito.sdk.internal.transform.date.formatting

/**
 *  Looks for format token with type matching passed token type.
 */
internal class TypeMapFormatTokenMapper(
    private val typeMap: Map<FormatTokenType, FormatToken>
) : FormatTokenMapper {
    /**
     * rawToken is ignored; a type missing from typeMap yields null.
     */
    override fun map(type: FormatTokenType, rawToken: String): FormatToken? {
        return typeMap[type]
    }
}
