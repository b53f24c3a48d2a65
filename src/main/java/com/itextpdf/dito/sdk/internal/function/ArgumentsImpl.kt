/*
 * Answers descriptor lookups over the named map and single varargs list that Arguments.Builder
 * collected, and renders them as a parenthesized list.
 */
package com.itextpdf.dito.sdk.internal.function

internal class ArgumentsImpl(
        private val namedArguments: Map<NamedArgumentDescriptor<*, *>, Any?>,
        private val varargsDescriptor: VarargsDescriptor<*, *>?,
        private val varargs: List<*>?
) : Arguments {

    override fun <T> get(namedArgumentDescriptor: NamedArgumentDescriptor<*, out T>): T {
        // Membership is checked first so a stored null comes back as null, while an unknown
        // descriptor fails with IllegalStateException.
        return if (namedArgumentDescriptor in namedArguments)
            namedArguments[namedArgumentDescriptor] as T
        else
            error("Unsupported named argument descriptor")
    }

    override fun <T> get(varargDescriptor: VarargsDescriptor<*, out T>): List<T> {
        // Only the descriptor given to putVarargs matches; if none was set, every lookup fails,
        // since a descriptor never equals null.
        return if (varargDescriptor == varargsDescriptor)
            varargs as List<T>
        else
            error("Unsupported vararg descriptor")
    }

    override fun toString(): String {
        return buildString {
            append("(")
            namedArguments
                    .map { (descriptor, value) -> "${descriptor.name} = $value" }
                    .joinTo(this, ", ")
            // For example a = 1 with varargs [2, 3] renders as (a = 1, 2, 3); the separator is
            // added only when both parts are present.
            if (varargs != null) {
                if (namedArguments.isNotEmpty()) {
                    append(", ")
                }
                varargs.joinTo(this, ", ") { arg -> arg.toString() }
            }
            append(")")
        }
    }
}
