package com.itextpdf.dito.sdk.internal.calculation.function

import com.itextpdf.dito.sdk.internal.calculation.NotEmptyVarargDoubleFunction

/**
 * Sum math function. Returns a sum of listed arguments.
 */
internal object Sum : NotEmptyVarargDoubleFunction("sum") {
    /**
     * Folds arguments left to right, e.g. 1.5, 2, 3 gives 6.5.
     */
    override fun reduce(accumulated: Double, current: Double): Double =
        accumulated + current
}
