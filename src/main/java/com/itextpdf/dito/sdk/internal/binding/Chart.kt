/*
 * Binds ChartData to a chart node. Values go through the identity array chart transform and the
 * supplied bind format, or the identity bind format when none is given. Each value set is stored
 * as JSON in the node's data-dito-serialized-chart-data attribute. The last base-class argument is
 * a ChartData built from five empty lists.
 */
package com.itextpdf.dito.sdk.internal.binding

import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.binding.properties.BindingObjectProperties
import com.itextpdf.dito.sdk.internal.charts.ChartData
import com.itextpdf.dito.sdk.internal.transform.IdentityArrayChartDataTransform
import com.itextpdf.dito.sdk.internal.transform.IdentityBindFormat
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * chart is the node that receives the attribute; it is a separate parameter from
 * properties.element, which goes to the base class.
 */
internal class Chart(
    private val chart: TreeNode,
    val properties: BindingObjectProperties
) : AbstractBindingObject<ChartData>(
    properties.element,
    properties.initialBindValue,
    properties.dataNode,
    IdentityArrayChartDataTransform,
    properties.bindFormat ?: IdentityBindFormat,
    properties.locale,
    ChartData(emptyList(), emptyList(), emptyList(), emptyList(), emptyList()),
) {

    override fun setElementValue(elementValue: ChartData) {
        // kotlinx.serialization needs ChartData to be serializable, and the whole value is
        // re-encoded on each call, replacing any earlier attribute value.
        val serializedObj = Json.encodeToString(elementValue)
        chart.attr("data-dito-serialized-chart-data", serializedObj)
    }
}
