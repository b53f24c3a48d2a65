/*
 * Holds log message templates with positional placeholders {0}, {1} and {2}, filled by position
 * when a message is logged; the \n escapes split some messages across lines.
 */
package com.itextpdf.dito.sdk.internal

internal class LogMessageConstant {
    companion object {
        const val UNABLE_TO_COMPILE_SCRIPT = "Unable to compile script: \"{0}\""
        const val UNABLE_TO_RETRIEVE_SCRIPT = "Unable to retrieve script: \"{0}\""
        const val INVALID_CHART_TYPE =
            "Chart type \"{0}\" is not supported in node with binding name: \"{1}\""
        const val CAN_NOT_PARSE_CHART_SETTING_ATTRIBUTE =
            "Can not parse attribute \"{0}\" in chart element \"{1}\".\nDefault value \"{2}\" will be used."
        /**
         * Expects three arguments: the rejected shape, the list of valid shapes, and the default
         * shape used instead.
         */
        const val POINT_SHAPE_IS_NOT_VALID =
            "The point shape \"{0}\" is not valid. \nYou can use one of the following: {1}. \nFor now, the default \"{2}\" shape will be used."

        const val UNKNOWN_JAVA_VERSION_PATTERN = "Current java version \"{0}\" does not match pattern"
    }
}
