/*
 * Base descriptor holding a named argument's name and an optional default computed from the
 * context.
 */
package com.itextpdf.dito.sdk.internal.function

internal abstract class AbstractNamedArgumentDescriptor<in Context, out T> protected constructor(
        override val name: String,
        override val default: ((context: Context) -> T)?
) : NamedArgumentDescriptor<Context, T>
