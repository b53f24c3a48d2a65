package com.itextpdf.dito.sdk.internal.calculation

import com.itextpdf.dito.sdk.internal.function.AbstractVarargDescriptor

/**
 * Accepts any type of object, that corresponds to some
 * primitive value.
 * Supports value of primitives to be literal or extracted from some variable or node.
 *
 * @param[T] expected object type.
 *
 * @property[parser] for extraction of the expected type of the object from an arbitrary input.
 */
internal class LeafVarargsDescriptorImpl<T : Any>(
    override val parser: (Any, Context) -> T,
    minCount: Int
) : AbstractVarargDescriptor<Context, T>(minCount),
    LeafFunctionArgumentDescriptor<T>
