/*
 * Typed access to a call's resolved arguments, keyed by descriptor, plus a builder that collects
 * them. Named values and at most one varargs list are put into the builder, and build hands them
 * to an ArgumentsImpl.
 */
package com.itextpdf.dito.sdk.internal.function

internal interface Arguments {
    operator fun <T> get(namedArgumentDescriptor: NamedArgumentDescriptor<*, out T>): T
    operator fun <T> get(varargDescriptor: VarargsDescriptor<*, out T>): List<T>

    class Builder {
        private val namedArguments = mutableMapOf<NamedArgumentDescriptor<*, *>, Any?>()
        private var varargsDescriptor: VarargsDescriptor<*, *>? = null
        private var varargs: List<*>? = null

        fun <T> putArgument(descriptor: NamedArgumentDescriptor<*, out T>, value: T) {
            namedArguments[descriptor] = value
        }

        // A later call replaces both the descriptor and the list, so only one varargs group is
        // kept.
        fun <T> putVarargs(descriptor: VarargsDescriptor<*, out T>, values: List<T>) {
            varargsDescriptor = descriptor
            varargs = values
        }

        // The builder's own map is passed without copying, so later putArgument calls also change
        // the built Arguments.
        fun build(): Arguments {
            return ArgumentsImpl(namedArguments, varargsDescriptor, varargs)
        }
    }
}
