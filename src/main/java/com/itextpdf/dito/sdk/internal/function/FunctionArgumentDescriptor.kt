/*
 * Converts a raw argument value into a typed value, using the caller's context.
 */
package com.itextpdf.dito.sdk.internal.function

internal interface FunctionArgumentDescriptor<in Context, out T> {

    fun resolve(argument: Any, context: Context): T
}
