/*
 * Keeps the line color and thickness as public properties. It forwards the tick-label flags, axis
 * names and generic size settings unchanged to the ChartSettings base class.
 */
package com.itextpdf.dito.sdk.internal.charts

internal class LineChartSettings(
    /** [String] color */
    val lineColor: String,
    val lineThickness: Number,
    disableKeyAxisTickLabel: Boolean,
    disableValueAxisTickLabel: Boolean,
    keyAxisName: String?,
    valueAxisName: String?,
    genericChartSettings: GenericChartSettings
): ChartSettings(
    disableKeyAxisTickLabel = disableKeyAxisTickLabel,
    disableValueAxisTickLabel = disableValueAxisTickLabel,
    keyAxisName = keyAxisName,
    valueAxisName = valueAxisName,
    genericChartSettings = genericChartSettings
)
