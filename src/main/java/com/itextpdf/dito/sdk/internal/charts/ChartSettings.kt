package com.itextpdf.dito.sdk.internal.charts

/**
 * Abstract class for specifying chart settings.
 *
 * @property disableKeyAxisTickLabel Disable tick labels for key axis.
 * @property disableValueAxisTickLabel Disable tick labels for value axis.
 * @property keyAxisName Key axis name.
 * @property valueAxisName Value axis name.
 * @property genericChartSettings Generic settings to specify chart settings, used for all chart types.
 */
abstract class ChartSettings(
    var disableKeyAxisTickLabel: Boolean,
    var disableValueAxisTickLabel: Boolean,
    var keyAxisName: String?,
    var valueAxisName: String?,
    var genericChartSettings: GenericChartSettings,
)
