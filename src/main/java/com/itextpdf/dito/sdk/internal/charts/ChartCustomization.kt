/*
 * Reads chart size and axis attributes from an element node and applies shared styling to a
 * lets-plot Plot. Every attribute read ends in the lambda-default safeGetAttr, which parses the
 * attribute and falls back to a lazily computed default. It logs a warning when parsing throws and
 * an info message when the attribute is missing or parses to null. customizeChart chains the
 * private Plot extensions, each returning the plot combined with further features through the plus
 * operator.
 */
package com.itextpdf.dito.sdk.internal.charts

import com.itextpdf.dito.sdk.internal.charts.data.GenericChartData
import com.itextpdf.dito.sdk.internal.util.Logger
import com.itextpdf.styledxmlparser.css.util.CssDimensionParsingUtils
import com.itextpdf.styledxmlparser.node.IElementNode
import com.itextpdf.styledxmlparser.node.impl.jsoup.node.JsoupElementNode
import java.text.MessageFormat
import org.jetbrains.letsPlot.intern.Plot
import org.jetbrains.letsPlot.label.labs
import org.jetbrains.letsPlot.scale.scaleXContinuous
import org.jetbrains.letsPlot.scale.scaleYContinuous
import org.jetbrains.letsPlot.themes.elementRect
import org.jetbrains.letsPlot.themes.theme
import org.jetbrains.letsPlot.themes.themeClassic

internal fun IElementNode.getGenericChartSettings(): GenericChartSettings {

    // Missing or unparsable width defaults to 375pt, which convertLengthToPx turns into 500.0 px.
    val width = safeGetAttr("data-dito-chart-width", { convertLengthToPx("375pt") }) {
        convertLengthToPx(it)
    }
    // The 250pt default becomes about 333.33 px.
    val height = safeGetAttr("data-dito-chart-height", { convertLengthToPx("250pt") }) {
        convertLengthToPx(it)
    }

    return GenericChartSettings(width, height)
}

internal fun IElementNode.getAxisName(attrName: String): String? {
    // A missing or blank attribute yields null, which customizeChart treats as a request to hide
    // that axis title.
    return getAttribute(attrName)?.takeIf { it.isNotBlank() }
}

internal fun IElementNode.safeGetAttr(attrName: String, default: String): String =
    safeGetAttr(attrName, default) { it }

/**
 * Wraps the eager default in a lambda so that all logic stays in the main overload.
 */
internal fun <T> IElementNode.safeGetAttr(
    attrName: String,
    default: T,
    postProcessing: (String) -> T?
): T = safeGetAttr(attrName, { default }, postProcessing)

internal fun <T> IElementNode.safeGetAttr(
    attrName: String,
    default: () -> T,
    postProcessing: (String) -> T?
): T {
    // Exceptions from getAttribute or postProcessing are caught here, and the default is used and
    // logged with the element markup.
    val attr = try {
        getAttribute(attrName)?.let { postProcessing(it) }
    } catch (ex: Exception) {
        default().also {
            Logger.warn(
                MessageFormat.format(
                    "Can not parse attribute \"{0}\" in chart element \"{1}\".\nDefault value \"{2}\" will be used.",
                    attrName, outerHtml(), it
                ), ex
            )
        }
    }
    // Reached with null when the attribute is absent or postProcessing returned null.
    return attr ?: default().also {
        Logger.info(
            MessageFormat.format(
                "Can not parse attribute \"{0}\" in chart element \"{1}\".\nDefault value \"{2}\" will be used.",
                attrName, outerHtml(), it
            )
        )
    }
}

/**
 * We can't use outerHtml of element node here, so we need to get content, that was used to create the element node
 */
internal fun IElementNode.outerHtml(): String {
    // Reads the private "element" field through reflection, and the jsoup element's toString gives
    // its markup.
    val jsoupElementNodeClass = JsoupElementNode::class.java
    val elementField = jsoupElementNodeClass.getDeclaredField("element").apply {
        this.isAccessible = true
    }
    return elementField.get(this as? JsoupElementNode).toString()
}

/**
 * Parses a CSS absolute length to points and scales by 4/3 (96 px per 72 pt), so "12pt" gives
 * 16.0.
 */
internal fun convertLengthToPx(ptLength: String): Double =
    CssDimensionParsingUtils.parseAbsoluteLength(ptLength).toDouble() * 4 / 3

internal fun Plot.customizeChart(
    chartData: GenericChartData,
    settings: ChartSettings
): Plot {
    // Classic theme with the panel border removed is the base that the axis tweaks build on.
    val newPlot = this +
        themeClassic() +
        theme(panelBorder = elementRect(blank = true))
    // Names are applied before visibility, so a null name first gets a placeholder title that is
    // then blanked.
    return newPlot
        .applyAxisNames(settings.keyAxisName, settings.valueAxisName)
        .applyAxisNameVisibility(settings.keyAxisName == null, settings.valueAxisName == null)
        .applyLabels(chartData)
        .applyAxisTickLabelVisibility(
            settings.disableKeyAxisTickLabel,
            settings.disableValueAxisTickLabel
        )
}

private fun Plot.applyLabels(chartData: GenericChartData): Plot {
    var plot = this
    // Labels and breaks pair by index, replacing tick text at each key or value position.
    if (chartData.keyLabels != null) {
        plot += scaleXContinuous(labels = chartData.keyLabels, breaks = chartData.keys)
    }
    if (chartData.valueLabels != null) {
        plot += scaleYContinuous(labels = chartData.valueLabels, breaks = chartData.values)
    }
    return plot
}

private fun Plot.applyAxisNames(keyAxisName: String?, valueAxisName: String?): Plot {
    val nameForX = keyAxisName ?: "x"
    // Placeholder titles are only visible when the matching setting name is non-null, which never
    // happens here, so they are always hidden.
    val nameForY = valueAxisName ?: "Y"
    return this + labs(x = nameForX, y = nameForY)
}

private fun Plot.applyAxisTickLabelVisibility(
    disableKeyAxisTickLabel: Boolean,
    disableValueAxisTickLabel: Boolean
): Plot {
    var plot = this
    if (disableKeyAxisTickLabel)
        // "blank" suppresses the tick text on that axis only.
        plot += theme(axisTextX = "blank")
    if (disableValueAxisTickLabel)
        plot += theme(axisTextY = "blank")
    return plot
}

private fun Plot.applyAxisNameVisibility(
    disableKeyAxisName: Boolean, disableValueAxisName: Boolean,
): Plot {
    var plot = this
    if (disableKeyAxisName)
        plot += theme(axisTitleX = "blank")
    if (disableValueAxisName)
        plot += theme(axisTitleY = "blank")
    return plot
}
