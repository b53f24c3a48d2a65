/*
 * Width and height that line charts pass to SVG export as the plot size.
 */
package com.itextpdf.dito.sdk.internal.charts

data class GenericChartSettings(
    val width: Double,
    val height: Double,
)
