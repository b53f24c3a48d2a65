/*
 * Turns chart data into an SVG scatter plot. The input is converted to GenericChartData and placed
 * in a column map, then drawn as a Lets-Plot point layer styled from the settings. The plot then
 * passes through customizeChart and is exported at the configured width and height.
 */
package com.itextpdf.dito.sdk.internal.charts

import com.itextpdf.dito.sdk.internal.charts.data.GenericChartData
import com.itextpdf.dito.sdk.internal.charts.data.GenericChartDataConverter
import jetbrains.datalore.base.geometry.DoubleVector
import jetbrains.datalore.plot.PlotSvgExport
import org.jetbrains.letsPlot.geom.geomPoint
import org.jetbrains.letsPlot.intern.toSpec
import org.jetbrains.letsPlot.letsPlot
import org.jetbrains.letsPlot.pos.positionIdentity

class ScatterChartCreator(private val settings: ScatterChartSettings) : ChartCreator {

    override fun createChart(data: ChartData): String {
        return GenericChartDataConverter().convertData(data).let { generateSvgChart(it) }
    }

    private fun generateSvgChart(chartData: GenericChartData): String {
        // The group column is added and mapped only when the data carries group values; otherwise
        // group stays null and all points form one set.
        val groupName: String? = if (chartData.groupValues != null) "group" else null

        val dataMapping = mutableMapOf<String, Any>(
            "x" to chartData.keys,
            "Y" to chartData.values
        )

        if (groupName != null) dataMapping[groupName] = chartData.groupValues!!

        val scatterChartLayer = geomPoint(
            position = positionIdentity,
            color = settings.pointBorderColor,
            fill = settings.pointFillColor,
            shape = settings.pointShape,
            size = settings.pointSize
        ) {
            // These names must match the keys in dataMapping, including the uppercase Y.
            x = "x"
            y = "Y"
            group = groupName
        }

        val customizedChart = letsPlot(dataMapping) + scatterChartLayer

        val chartPlot = customizedChart.customizeChart(chartData, settings)
        return PlotSvgExport.buildSvgImageFromRawSpecs(
            chartPlot.toSpec(),
            DoubleVector(settings.genericChartSettings.width, settings.genericChartSettings.height)
        )
    }
}
