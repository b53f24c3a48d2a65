package com.itextpdf.dito.sdk.internal.charts

import kotlinx.serialization.Serializable

/**
 * Data class for accepting chart data.
 *
 * @property keysLabels Labels for keys.
 * @property valuesLabels Labels for values.
 * @property keys Data keys.
 * @property values Data values.
 * @property groupValues Group names, can be used to differentiate bar series on the chart
 */
@Serializable
data class ChartData(
    var keys: List<String?>? = null,
    var values: List<String?>? = null,
    var keysLabels: List<String?>? = null,
    var valuesLabels: List<String?>? = null,
    var groupValues: List<String?>? = null,
)
