/*
 * Holds the column-specific border color, fill color and border thickness as public properties. It
 * passes the tick-label flags, axis names and generic size settings unchanged to ChartSettings.
 */
package com.itextpdf.dito.sdk.internal.charts

internal class ColumnChartSettings(
    /** [String] color */
    val borderColor: String,
    val fillColor: String,
    val borderThickness: Number,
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
