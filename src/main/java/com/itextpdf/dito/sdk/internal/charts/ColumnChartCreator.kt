/*
 * Builds a column chart as SVG text: createChart converts the incoming ChartData into
 * GenericChartData, and generateSvgChart maps it into a lets-plot bar layer with identity stat,
 * applies customizeChart with the same settings, then exports SVG at the width and height from the
 * generic settings.
 */
package com.itextpdf.dito.sdk.internal.charts

import com.itextpdf.dito.sdk.internal.charts.data.GenericChartData
import com.itextpdf.dito.sdk.internal.charts.data.GenericChartDataConverter
import jetbrains.datalore.base.geometry.DoubleVector
import jetbrains.datalore.plot.PlotSvgExport
import org.jetbrains.letsPlot.Stat
import org.jetbrains.letsPlot.geom.geomBar
import org.jetbrains.letsPlot.intern.toSpec
import org.jetbrains.letsPlot.letsPlot
import org.jetbrains.letsPlot.pos.positionDodge
import org.jetbrains.letsPlot.pos.positionStack

/**
 * Creates column chart SVG in textual representation.
 *
 * @constructor Creates an instance of [ColumnChartCreator].
 *
 * @property settings Additional settings for chart customisation.
 */
internal class ColumnChartCreator(private val settings: ColumnChartSettings) : ChartCreator {

    override fun createChart(data: ChartData): String {
        val chartData = GenericChartDataConverter().convertData(data)
        return generateSvgChart(chartData)
    }

    private fun generateSvgChart(
        chartData: GenericChartData,
    ): String {
        // Keys become column "x" and values column "Y"; the aesthetic block below refers to these
        // exact names.
        val mapping = mutableMapOf<String, Any?>("x" to chartData.keys, "Y" to chartData.values)
        var groupMapping: String? = null
        // Only when group values exist does the group column get added, which also switches bars
        // from stacked to dodged side by side.
        chartData.groupValues?.let {
            groupMapping = "group"
            mapping["group"] = it
        }
        val customPlot = letsPlot(mapping) + geomBar(
            stat = Stat.identity,
            color = settings.borderColor,
            fill = settings.fillColor,
            size = settings.borderThickness,
            position = if (groupMapping != null) positionDodge() else positionStack(),
        ) {
            x = "x"
            y = "Y"
            // Stays null without group values, so no grouping aesthetic is applied.
            group = groupMapping
        }
        val finalPlot = customPlot.customizeChart(chartData, settings)
        return PlotSvgExport.buildSvgImageFromRawSpecs(
            finalPlot.toSpec(),
            DoubleVector(settings.genericChartSettings.width, settings.genericChartSettings.height)
        )
    }
}
