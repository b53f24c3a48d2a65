/*
 * Holds scatter point styling, with the shape as a Lets-Plot numeric code, and forwards the axis
 * options and generic settings unchanged to ChartSettings.
 */
package com.itextpdf.dito.sdk.internal.charts

class ScatterChartSettings(
    val pointFillColor: String,
    val pointBorderColor: String,
    val pointShape: Number,
    val pointSize: Number,
    disableKeyAxisTickLabel: Boolean,
    disableValueAxisTickLabel: Boolean,
    keyAxisName: String?,
    valueAxisName: String?,
    genericChartSettings: GenericChartSettings
) : ChartSettings(
    disableKeyAxisTickLabel,
    disableValueAxisTickLabel,
    keyAxisName,
    valueAxisName,
    genericChartSettings
)
