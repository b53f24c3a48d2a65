/*
 * Supplies the combining step for NotEmptyVarargDoubleFunction and keeps the larger value each
 * time.
 */
package com.itextpdf.dito.sdk.internal.calculation.function

import com.itextpdf.dito.sdk.internal.calculation.NotEmptyVarargDoubleFunction
import kotlin.math.max

internal object Max : NotEmptyVarargDoubleFunction("max") {

    override fun reduce(accumulated: Double, current: Double): Double {
        // For 3, 7, 5 the steps give max(3,7)=7 and then max(7,5)=7. A NaN operand makes the
        // result NaN.
        return max(accumulated, current)
    }
}
