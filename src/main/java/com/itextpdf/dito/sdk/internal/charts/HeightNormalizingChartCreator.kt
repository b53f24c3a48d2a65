/*
 * Decorates another ChartCreator. The delegate produces the SVG, then a new
 * SvgChartSizeCustomization processes that SVG's size, and the processed text is returned.
 */
package com.itextpdf.dito.sdk.internal.charts

import com.itextpdf.dito.sdk.internal.svg.SvgChartSizeCustomization

internal class HeightNormalizingChartCreator(
    private val delegate: ChartCreator
) : ChartCreator {

    override fun createChart(data: ChartData): String {
        val svg = delegate.createChart(data)
        return SvgChartSizeCustomization().processChartSize(svg)
    }
}
