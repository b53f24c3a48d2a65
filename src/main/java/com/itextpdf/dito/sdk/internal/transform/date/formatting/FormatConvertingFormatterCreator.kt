/*
 * Builds a java.time DateTimeFormatter from a format string. The shared converter splits the
 * string into tokens, and each token's locale-specific formatter is appended to one builder in
 * order. The finished formatter is bound to the Java form of the given locale.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.util.toJavaLocale
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder

internal class FormatConvertingFormatterCreator : FormatterCreator {
    /**
     * Appending follows token order, so the output pieces appear as in the format string; an empty
     * token list gives a formatter that prints nothing.
     */
    override fun createFormatter(format: String, locale: Locale): DateTimeFormatter =
        CONVERTER.convert(format)
            .fold(DateTimeFormatterBuilder()) { builder, token ->
                builder.append(token.getFormatter(locale))
            }.toFormatter(locale.toJavaLocale())

    /**
     * A single converter is held in the companion, so every instance of this class shares the same
     * parser and token factory.
     */
    private companion object {
        @Deprecated("KotlinToNodeJson")
        val CONVERTER = DefaultFormatConverter(MomentJsFormatTokenParser(), DefaultFormatTokenFactory())
    }
}
