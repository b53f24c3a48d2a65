/*
 * Base varargs descriptor that only stores the minimum count of values.
 */
package com.itextpdf.dito.sdk.internal.function

internal abstract class AbstractVarargDescriptor<in Context, out T> protected constructor(
        override val minCount: Int
) : VarargsDescriptor<Context, T>
