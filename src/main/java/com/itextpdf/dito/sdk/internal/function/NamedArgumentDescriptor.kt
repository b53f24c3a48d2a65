/*
 * Describes an argument that can be bound by name; a null default makes it required.
 */
package com.itextpdf.dito.sdk.internal.function

internal interface NamedArgumentDescriptor<in Context, out T> : FunctionArgumentDescriptor<Context, T> {
    val name: String
    val default: ((Context) -> T)?
}
