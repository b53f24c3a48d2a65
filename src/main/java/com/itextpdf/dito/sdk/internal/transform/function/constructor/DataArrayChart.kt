/*
 * Defines the dataArrayChart function, which reads five selector strings from its ordered
 * arguments and builds an ArrayChartDataTransform from them. The descriptors it lists come from
 * DataArrayChartKt.
 */
package com.itextpdf.dito.sdk.internal.transform.function.constructor

import com.itextpdf.dito.sdk.internal.LocaleManager
import com.itextpdf.dito.sdk.internal.function.AbstractFunction
import com.itextpdf.dito.sdk.internal.function.Arguments
import com.itextpdf.dito.sdk.internal.transform.ArrayChartDataTransform

internal object DataArrayChart : AbstractFunction<LocaleManager, ArrayChartDataTransform>(
        "dataArrayChart",
        listOf(
                KEY_SELECTOR,
                VALUE_SELECTOR,
                KEY_LABEL_SELECTOR,
                VALUE_LABEL_SELECTOR,
                GROUP_SELECTOR
        )
) {
    override fun execute(arguments: Arguments): ArrayChartDataTransform = arguments.run {
        // Values go to the constructor in the order key, value, key label, value label, group.
        // Only the value selector is cast to non-null String, so a null there throws.
        ArrayChartDataTransform(
                get(KEY_SELECTOR) as String?,
                get(VALUE_SELECTOR) as String,
                get(KEY_LABEL_SELECTOR) as String?,
                get(VALUE_LABEL_SELECTOR) as String?,
                get(GROUP_SELECTOR) as String?)
    }

}
