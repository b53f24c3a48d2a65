/*
 * Supplies the combining step for NotEmptyVarargDoubleFunction and keeps the smaller value each
 * time.
 */
package com.itextpdf.dito.sdk.internal.calculation.function

import com.itextpdf.dito.sdk.internal.calculation.NotEmptyVarargDoubleFunction
import kotlin.math.min

internal object Min : NotEmptyVarargDoubleFunction("min") {

    override fun reduce(accumulated: Double, current: Double): Double {
        // For 3, 7, 5 the steps give min(3,7)=3 and then min(3,5)=3. A NaN operand makes the
        // result NaN.
        return min(accumulated, current)
    }
}
