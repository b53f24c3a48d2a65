/*
 * Renders a line chart as SVG. The input ChartData is converted to GenericChartData, whose keys,
 * values and optional group values become lets-plot data columns. A single line layer uses the
 * configured color and thickness, customizeChart is applied with the data and settings, and the
 * plot is exported at the configured width and height.
 */
package com.itextpdf.dito.sdk.internal.charts

import com.itextpdf.dito.sdk.internal.charts.data.GenericChartData
import com.itextpdf.dito.sdk.internal.charts.data.GenericChartDataConverter
import jetbrains.datalore.base.geometry.DoubleVector
import jetbrains.datalore.plot.PlotSvgExport
import org.jetbrains.letsPlot.geom.geomLine
import org.jetbrains.letsPlot.intern.toSpec
import org.jetbrains.letsPlot.letsPlot
import org.jetbrains.letsPlot.pos.positionIdentity

internal class LineChartCreator(
    private val settings: LineChartSettings
): ChartCreator {

    override fun createChart(data: ChartData): String {
        val chartData = GenericChartDataConverter().convertData(data)
        return chartData.generateSvgChart()
    }

    /**
     * @return Output chart in SVG-format
     */
    private fun GenericChartData.generateSvgChart(): String {
        // These column names must match the x and y aesthetic mappings in the line layer below,
        // including the capital Y.
        val chartData = mutableMapOf<String, Any?>(
            "x" to this.keys,
            "Y" to this.values
        )
        // The group column is added only when group values exist. Otherwise groupName stays null
        // and no group column is mapped.
        val groupName = this.groupValues?.let {
            chartData["group"] = it
            "group"
        }
        val lineChartLayer = geomLine(
            position = positionIdentity,
            color = settings.lineColor,
            size = settings.lineThickness
        ) {
            x = "x"
            y = "Y"
            group = groupName
        }
        val chartPlot = letsPlot(chartData).plus(lineChartLayer).customizeChart(this, settings)

        // The plot size comes straight from genericChartSettings, so width 400.0 and height 300.0
        // give a plot of 400 by 300.
        return PlotSvgExport.buildSvgImageFromRawSpecs(
            plotSpec = chartPlot.toSpec(),
            plotSize = settings.genericChartSettings.run {
                DoubleVector(width, height)
            },
        )
    }

}
