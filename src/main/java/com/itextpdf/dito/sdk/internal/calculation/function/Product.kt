package com.itextpdf.dito.sdk.internal.calculation.function

import com.itextpdf.dito.sdk.internal.calculation.NotEmptyVarargDoubleFunction

/**
 * Product math function. Returns a product of listed arguments.
 */
internal object Product : NotEmptyVarargDoubleFunction("product") {
    /**
     * Folds arguments left to right, e.g. 2, 3, 4 gives 24.
     */
    override fun reduce(accumulated: Double, current: Double): Double =
        accumulated * current
}
