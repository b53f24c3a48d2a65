/*
 * Folds all vararg numbers from left to right into one Double using the subclass's reduce.
 */
package com.itextpdf.dito.sdk.internal.calculation

import com.itextpdf.dito.sdk.internal.function.AbstractFunction
import com.itextpdf.dito.sdk.internal.function.Arguments

/**
 * Represents a builtin function that requires at least one non-null vararg argument.
 */
internal abstract class NotEmptyVarargDoubleFunction(name: String) :
    AbstractFunction<Context, Double>(
        name,
        varargsDescriptor = NOT_EMPTY_DOUBLE_VARARGS
    ) {
    override fun execute(arguments: Arguments): Double {
        val values: Iterable<Number> = arguments.get(NOT_EMPTY_DOUBLE_VARARGS)
        val iterator = values.iterator()
        // An empty argument list is rejected before any reduce call.
        if (!iterator.hasNext()) throw UnsupportedOperationException("Empty collection can't be reduced.")
        var accumulator: Any = iterator.next()
        while (iterator.hasNext()) {
            val current: Any = iterator.next()
            // Each step converts both sides to Double. With values 1, 2, 3 and reduce as addition,
            // the fold gives (1+2)+3 = 6.0.
            accumulator = reduce((accumulator as Number).toDouble(), (current as Number).toDouble())
        }
        // With a single value, reduce never runs, and that first element itself is cast here.
        return accumulator as Double
    }

    abstract fun reduce(accumulated: Double, current: Double): Double
}
