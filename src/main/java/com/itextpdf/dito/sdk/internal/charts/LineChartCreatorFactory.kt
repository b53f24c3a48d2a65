/*
 * Builds a line chart creator from an HTML element's data-dito-line-chart-* attributes. It falls
 * back to a fixed RGBA color, DEFAULT_LINE_CHART_THICKNESS and false tick flags, and takes axis
 * names and size from the shared node helpers. The settings drive LineChartCreator, whose SVG is
 * then processed by HeightNormalizingChartCreator.
 */
package com.itextpdf.dito.sdk.internal.charts

import com.itextpdf.dito.sdk.internal.DEFAULT_LINE_CHART_THICKNESS
import com.itextpdf.dito.sdk.internal.calculation.toNumberOrNull
import com.itextpdf.styledxmlparser.node.IElementNode

class LineChartCreatorFactory : ChartCreatorFactory {
    override fun provide(node: IElementNode): ChartCreator {
        val lineColor = node.safeGetAttr("data-dito-line-chart-color", "rgba(17, 142, 216, 1)")
        val thickness = node.safeGetAttr("data-dito-line-chart-thickness", DEFAULT_LINE_CHART_THICKNESS) { it.toNumberOrNull() }
        // String.toBoolean gives true only for "true", ignoring case, so "yes" or "1" leave the
        // tick label on.
        val disableKeyAxisTickLabel = node.safeGetAttr("data-dito-line-chart-disable-key-axis-tick-label", false) { it.toBoolean() }
        val disableValueAxisTickLabel = node.safeGetAttr("data-dito-line-chart-disable-value-axis-tick-label", false) { it.toBoolean() }
        val keyAxisName = node.getAxisName("data-dito-line-chart-key-axis-name")
        val valueAxisName = node.getAxisName("data-dito-line-chart-value-axis-name")

        val settings = LineChartSettings(
            lineColor = lineColor,
            lineThickness = thickness,
            disableKeyAxisTickLabel = disableKeyAxisTickLabel,
            disableValueAxisTickLabel = disableValueAxisTickLabel,
            keyAxisName = keyAxisName,
            valueAxisName = valueAxisName,
            genericChartSettings = node.getGenericChartSettings()
        )
        // Wrapping order matters: the line chart is drawn first, then its SVG size is processed.
        return HeightNormalizingChartCreator(LineChartCreator(settings))
    }
}
