package com.itextpdf.dito.sdk.internal.function

/**
 * minCount is stored as given. No range check happens here.
 */
abstract class AbstractVarargDescriptor<Context, T> protected constructor(
        override val minCount: Int
) : VarargsDescriptor<Context, T>
