/*
 * Builds chart data from a list of data nodes by running up to five selector strings over it, one
 * per series, and packing the results into a ChartData. Only parse does work; values are always
 * selected, while keys, key labels, value labels and groups stay null when their selector is null.
 */
package com.itextpdf.dito.sdk.internal.transform

import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.charts.ChartData
import com.itextpdf.dito.sdk.internal.data.DataNode
import com.itextpdf.dito.sdk.internal.data.LeafDataNode
import com.itextpdf.dito.sdk.internal.data.SelectionContext
import com.itextpdf.dito.sdk.internal.data.Selector

internal open class ArrayChartDataTransform(
    private val keySelector: String?,
    private val valueSelector: String,
    private val keyLabelSelector: String?,
    private val valueLabelSelector: String?,
    private val groupSelector: String?,
) : BindFormat {
    /**
     * Only the parse direction exists here; formatting always throws.
     */
    override fun format(raw: Any, locale: Locale, context: TransformContext): Any {
        throw UnsupportedOperationException()
    }

    override fun parse(pretty: Any, locale: Locale, context: TransformContext): Any {
        // This cast checks only that the input is a List; the element type is not checked.
        val chartData = pretty as List<DataNode<*>>

        val keys = keySelector?.let { selectData(chartData, it, context) }
        val values = selectData(chartData, valueSelector, context)
        val keyLabels = keyLabelSelector?.let { selectData(chartData, it, context) }
        val valueLabels = valueLabelSelector?.let { selectData(chartData, it, context) }
        val groups = groupSelector?.let { selectData(chartData, it, context) }
        return ChartData(keys, values, keyLabels, valueLabels, groups)
    }

    /**
     * Each selector is parsed with the SDK and run over the whole list, with context.node as the
     * current node. Every selected node must be a leaf, else the cast throws, and its value
     * becomes a string, or null when the value is null.
     */
    private fun selectData(chartData: List<DataNode<*>>, selector: String, context: TransformContext): List<String?> {
        return Selector.parse(selector, context.sdk).select(chartData, SelectionContext(context.sdk, context.node))
            .map { (it as LeafDataNode<*>).value }
            .map { it?.toString() }
    }
}
