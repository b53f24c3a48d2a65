package com.itextpdf.dito.sdk.internal.charts

/**
 * Interface designed for triggering the creator of a chart
 */
interface ChartCreator {
    /**
     * Method for creating and customizing chart
     *
     * @param chartData Object that contains the data to fill the chart
     */
    fun createChart(chartData: ChartData): String
}
