/*
 * Reads the java.version system property and parses it into a JavaVersion on every access to
 * javaVersion, with nothing cached. Parsing needs three dot-separated numbers somewhere in the
 * string, so a bare form such as 17 throws IllegalStateException.
 */
package com.itextpdf.dito.sdk.internal.util

import java.text.MessageFormat

object JavaVersionHelper {
    // Simplistic version matcher which ignores any build data
    private const val JAVA_VERSION_REGEX = "(\\d+\\.\\d+\\.\\d+)(\\_\\d+)?.*"

    val javaVersionString: String
        get() = System.getProperty("java.version")

    fun parseJavaVersion(version: String): JavaVersion {
        val matchResult = JAVA_VERSION_REGEX.toRegex().find(version)
        if (matchResult == null) throw IllegalStateException(MessageFormat.format("Current java version \"{0}\" does not match pattern", version))
        val groups = matchResult.groupValues
        val (major, minor, micro) = groups[1].split(".").map { it.toInt() }
        // An unmatched optional group yields an empty string, which toIntOrNull turns into null,
        // so the update becomes 0; for example 1.8.0_292 gives 292 and 11.0.2 gives 0.
        val update = (groups[2].replace("_", "")).toIntOrNull() ?: 0
        return JavaVersion(major, minor, micro, update)
    }

    val javaVersion: JavaVersion
        get() = parseJavaVersion(javaVersionString)
}
