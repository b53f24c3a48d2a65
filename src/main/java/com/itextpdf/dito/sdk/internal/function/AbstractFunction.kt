/*
 * Base for executable functions that stores a name and its argument descriptors: ordered and
 * unordered named ones, both empty by default, plus an optional varargs descriptor.
 */
package com.itextpdf.dito.sdk.internal.function

internal abstract class AbstractFunction<in Context, out T>(
        override val name: String,
        override val orderedArgumentsDescriptor: List<NamedArgumentDescriptor<Context, *>> = listOf(),
        override val unorderedArgumentsDescriptor: Set<NamedArgumentDescriptor<Context, *>> = setOf(),
        override val varargsDescriptor: VarargsDescriptor<Context, *>? = null
) : ExecutableFunction<Context, T>
