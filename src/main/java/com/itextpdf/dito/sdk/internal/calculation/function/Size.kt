/*
 * Counts the arguments a call received: the vararg descriptor passes each argument through
 * unchanged, and execute returns the size of what it resolved.
 */
package com.itextpdf.dito.sdk.internal.calculation.function

import com.itextpdf.dito.sdk.internal.function.AbstractFunction
import com.itextpdf.dito.sdk.internal.function.AbstractVarargDescriptor
import com.itextpdf.dito.sdk.internal.function.Arguments

/**
 * Returns the number of passed arguments.
 */
internal object Size : AbstractFunction<Any, Int>("size", varargsDescriptor = SIZE_VARARGS) {
    override fun execute(arguments: Arguments): Int =
        arguments.get(SIZE_VARARGS).size
}

private val SIZE_VARARGS = object : AbstractVarargDescriptor<Any, Any>(0) {
    // Identity resolution, so values of any type are counted without parsing.
    override fun resolve(argument: Any, context: Any): Any = argument
}
