/*
 * Turns raw ChartData into GenericChartData, parsing values and keys to numbers and replacing null
 * labels with empty strings.
 */
package com.itextpdf.dito.sdk.internal.charts.data

import com.itextpdf.dito.sdk.internal.calculation.toNumberOrNull
import com.itextpdf.dito.sdk.internal.charts.ChartData

class GenericChartDataConverter {

    fun convertData(
        data: ChartData
    ): GenericChartData {
        // Values that cannot be parsed become 0, and missing values give an empty list.
        val ys = data.values?.map { it.toString().toNumberOrNull() ?: 0 } ?: emptyList()
        // Without keys, x runs from 1 to the value count, so three values get keys 1, 2 and 3; an
        // unparsable key throws.
        val xs = getXAxisData(data.keys) ?: (1..ys.size).toList()
        val xLabels = data.keysLabels?.map { it ?: "" }
        val yLabels = data.valuesLabels?.map { it ?: "" }
        val group = data.groupValues
        return GenericChartData(xs, ys, xLabels, yLabels, group)
    }
}
