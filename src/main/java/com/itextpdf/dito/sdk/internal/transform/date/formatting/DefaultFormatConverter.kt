/*
 * Converts a format string into tokens by parsing it into elements and mapping each element, in
 * order, through the token factory.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

internal class DefaultFormatConverter(
    private val parser: FormatTokenParser,
    private val factory: FormatTokenFactory
) : FormatConverter {

    override fun convert(format: String): List<FormatToken> {
        return parser.parse(format).map { e -> factory.get(e) }
    }
}
