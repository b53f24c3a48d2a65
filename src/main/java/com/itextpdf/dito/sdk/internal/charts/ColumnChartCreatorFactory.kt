/*
 * Builds a column chart creator from an HTML element by reading its data-dito-column-chart-*
 * attributes, with fixed fallbacks for the colors, border thickness and tick flags. Axis names and
 * width and height come from shared node helpers. The returned creator renders through
 * ColumnChartCreator and then passes that SVG through HeightNormalizingChartCreator.
 */
package com.itextpdf.dito.sdk.internal.charts

import com.itextpdf.dito.sdk.internal.DEFAULT_COLUMN_CHART_BORDER_THICKNESS
import com.itextpdf.dito.sdk.internal.calculation.toNumberOrNull
import com.itextpdf.styledxmlparser.node.IElementNode

class ColumnChartCreatorFactory : ChartCreatorFactory {
    override fun provide(node: IElementNode): ChartCreator {
        val chartBorderColor = node.safeGetAttr("data-dito-column-chart-border-color", "rgba(0, 0, 0, 1)")
        val chartFillColor = node.safeGetAttr("data-dito-column-chart-fill-color", "rgba(17, 142, 216, 1)")
        // The lambda parses the raw attribute text as a number, and
        // DEFAULT_COLUMN_CHART_BORDER_THICKNESS is the fallback.
        val chartThickness = node.safeGetAttr("data-dito-column-chart-border-thickness", DEFAULT_COLUMN_CHART_BORDER_THICKNESS) { it.toNumberOrNull() }
        // Kotlin's String.toBoolean returns true only for "true", ignoring case, so any other text
        // turns the tick label off only when it says exactly that.
        val disableKeyAxisTickLabel = node.safeGetAttr("data-dito-column-chart-disable-key-axis-tick-label", false) { it.toBoolean() }
        val disableValueAxisTickLabel = node.safeGetAttr("data-dito-column-chart-disable-value-axis-tick-label", false) { it.toBoolean() }
        val keyAxisName = node.getAxisName("data-dito-column-chart-key-axis-name")
        val valueAxisName = node.getAxisName("data-dito-column-chart-value-axis-name")

        val settings = ColumnChartSettings(
            borderColor = chartBorderColor,
            fillColor = chartFillColor,
            borderThickness = chartThickness,
            disableKeyAxisTickLabel = disableKeyAxisTickLabel,
            disableValueAxisTickLabel = disableValueAxisTickLabel,
            keyAxisName = keyAxisName,
            valueAxisName = valueAxisName,
            genericChartSettings = node.getGenericChartSettings()
        )
        // The column creator renders first, and the wrapper then rewrites the size of the SVG it
        // returns.
        return HeightNormalizingChartCreator(ColumnChartCreator(settings))
    }
}
