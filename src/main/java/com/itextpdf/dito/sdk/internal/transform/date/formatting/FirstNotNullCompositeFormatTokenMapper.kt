/*
 * Asks its mappers in argument order and returns the first non-null token, so argument order sets
 * precedence. With no mappers, or when none match, the result is null.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

internal class FirstNotNullCompositeFormatTokenMapper(private vararg val mappers: FormatTokenMapper) :
    FormatTokenMapper {
    override fun map(type: FormatTokenType, rawToken: String): FormatToken? =
        mappers.firstNotNullOfOrNull { it.map(type, rawToken) }
}
