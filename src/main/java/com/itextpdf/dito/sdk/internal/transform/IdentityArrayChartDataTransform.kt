/*
 * A pass-through transform for chart data: parse is inherited unchanged, and format only narrows
 * the type.
 */
package com.itextpdf.dito.sdk.internal.transform

import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.charts.ChartData

internal object IdentityArrayChartDataTransform : IdentityTransform<ChartData>() {
    override fun format(raw: Any, locale: Locale, context: TransformContext): ChartData {
        // The unchecked cast throws ClassCastException when raw is not ChartData.
        return raw as ChartData
    }
}
