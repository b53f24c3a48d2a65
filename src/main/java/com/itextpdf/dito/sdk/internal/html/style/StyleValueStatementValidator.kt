package com.itextpdf.dito.sdk.internal.html.style

internal class StyleValueStatementValidator {
    companion object {
        /**
         * Example: "color: red" matches; "color:" and "color red" do not.
         */
        private val REGEX = Regex("""\s*([^\s]+)\s*:(.|\s)*[^\s](.|\s)*""")
    }

    /**
     * Checks if CSS style statement is valid.
     * @param styleValueStatement CSS style statement.
     * @return true if it is valid style statement.
     */
    fun isValid(styleValueStatement: String) = REGEX.matches(styleValueStatement)
}
