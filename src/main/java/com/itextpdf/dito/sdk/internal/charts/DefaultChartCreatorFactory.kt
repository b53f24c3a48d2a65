/*
 * Picks the chart factory from the element's data-dito-chart-type attribute by looking it up in a
 * type-to-factory map, then delegates creation to that factory. The no-argument constructor
 * registers the column, line and scatter types. Any other type is logged with the node's
 * data-dito-bind name and rejected.
 */
package com.itextpdf.dito.sdk.internal.charts

import com.itextpdf.dito.sdk.log.PdfProductionLoggerFactory
import com.itextpdf.styledxmlparser.node.IElementNode
import java.text.MessageFormat

internal class DefaultChartCreatorFactory(
    private val typeToFactory: Map<String, ChartCreatorFactory>
): ChartCreatorFactory {

    /**
     * The map keys must match data-dito-chart-type values exactly, because the lookup is
     * case-sensitive.
     */
    constructor() : this(mapOf(
        "column-chart" to ColumnChartCreatorFactory(),
        "line-chart" to LineChartCreatorFactory(),
        "scatter-chart" to ScatterChartCreatorFactory()
    ))

    override fun provide(node: IElementNode): ChartCreator {
        val chartType = node.getAttribute("data-dito-chart-type")

        return typeToFactory[chartType]?.provide(node)
            ?: run {
                val logger = PdfProductionLoggerFactory.getLogger(this::class.java)
                val logMessage = MessageFormat.format(
                    "Chart type \"{0}\" is not supported in node with binding name: \"{1}\"",
                    chartType, node.getAttribute("data-dito-bind")
                )
                logger.error(logMessage)
                // The exception has no message, so the type and binding name appear only in the
                // logged error.
                throw IllegalArgumentException()
            }
    }

}
