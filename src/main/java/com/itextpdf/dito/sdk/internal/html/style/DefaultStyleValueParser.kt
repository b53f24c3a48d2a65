package com.itextpdf.dito.sdk.internal.html.style

internal class DefaultStyleValueParser : StyleValueParser {

    private val styleValidator = StyleValueStatementValidator()

    /**
     * Parse CSS string, separate statements, check them and create LinkedHashMap of style selector name and style value.
     * @param styleValue CSS string
     * @return parsed CSS string statement to map
     * @throws InvalidStyleValueException if CSS style statement is invalid.
     */
    override fun parse(styleValue: String): LinkedHashMap<String, String> {
        // Trailing or doubled semicolons leave blank statements, dropped here.
        val statements = styleValue.split(";").filter { it.isNotBlank() }.map { it.trim() }
        if (statements.any { !styleValidator.isValid(it) }) {
            throw InvalidStyleValueException("[Value $styleValue] Invalid style value.")
        }
        // Splits at the first colon; a repeated property keeps its first position but takes the
        // last value.
        return statements.map { it.substringBefore(":").trim() to it.substringAfter(":").trim() }
            .toMap(LinkedHashMap())
    }
}
