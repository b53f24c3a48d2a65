/*
 * Builds a scatter chart creator from an element's data-dito attributes, supplying defaults for
 * them, and wraps it in HeightNormalizingChartCreator.
 */
package com.itextpdf.dito.sdk.internal.charts

import com.itextpdf.dito.sdk.internal.DEFAULT_SCATTER_CHART_SIZE
import com.itextpdf.dito.sdk.internal.calculation.toNumberOrNull
import com.itextpdf.styledxmlparser.node.IElementNode

class ScatterChartCreatorFactory : ChartCreatorFactory {

    override fun provide(node: IElementNode): ChartCreator {
        val settings = node.run {
            // The shape name goes through PointShape.from, so an unknown name logs a warning and
            // becomes circle code 21. Point size is parsed with toNumberOrNull, with
            // DEFAULT_SCATTER_CHART_SIZE as the default. Tick-label flags use String?.toBoolean,
            // so only "true", in any case, disables a label.
            ScatterChartSettings(
                pointFillColor = safeGetAttr("data-dito-scatter-chart-point-fill-color", "rgba(17, 142, 216, 1)"),
                pointBorderColor = safeGetAttr(
                    "data-dito-scatter-chart-point-border-color",
                    "rgba(17, 142, 216, 1)"
                ),
                pointShape = PointShape.from(safeGetAttr("data-dito-scatter-chart-point-shape", "circle"))
                    .letsPlotValue,
                pointSize = safeGetAttr("data-dito-scatter-chart-point-size", DEFAULT_SCATTER_CHART_SIZE, { it: String -> it.toNumberOrNull() }),
                disableKeyAxisTickLabel = safeGetAttr(
                    "data-dito-scatter-chart-disable-key-axis-tick-label",
                    false,
                    String?::toBoolean
                ),
                disableValueAxisTickLabel = safeGetAttr(
                    "data-dito-scatter-chart-disable-value-axis-tick-label",
                    false,
                    String?::toBoolean
                ),
                keyAxisName = getAxisName("data-dito-scatter-chart-key-axis-name"),
                valueAxisName = getAxisName("data-dito-scatter-chart-value-axis-name"),
                genericChartSettings = getGenericChartSettings()
            )
        }

        // ScatterChartCreator does the drawing, and HeightNormalizingChartCreator receives it as
        // the creator it wraps.
        return settings
            .let(::ScatterChartCreator)
            .let(::HeightNormalizingChartCreator)
    }

}
