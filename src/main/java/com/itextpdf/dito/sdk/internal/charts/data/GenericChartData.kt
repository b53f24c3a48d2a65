/*
 * Holds numeric chart keys and values with optional labels and groups.
 */
package com.itextpdf.dito.sdk.internal.charts.data

data class GenericChartData(
    val keys: List<Number>,
    val values: List<Number>,
    val keyLabels: List<String>?,
    val valueLabels: List<String>?,
    val groupValues: List<String?>?
)
