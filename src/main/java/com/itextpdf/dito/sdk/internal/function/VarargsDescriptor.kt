/*
 * Describes trailing positional arguments; minCount is the fewest that are accepted.
 */
package com.itextpdf.dito.sdk.internal.function

internal interface VarargsDescriptor<in Context, out T> : FunctionArgumentDescriptor<Context, T> {

    val minCount: Int
}
