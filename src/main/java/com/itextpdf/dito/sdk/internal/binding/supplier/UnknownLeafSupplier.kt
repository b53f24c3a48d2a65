/*
 * Builds a binding object only for elements that isUnknownLeaf accepts and returns null for every
 * other element. It picks a supplier from the injected map using the element's rich-text
 * formatting strategy attribute. A missing or empty attribute selects PLAIN_TEXT. If no supplier
 * is found, the case is logged and handled by a new PlainTextStrategySupplier.
 */
package com.itextpdf.dito.sdk.internal.binding.supplier

import com.itextpdf.dito.sdk.internal.isUnknownLeaf
import com.itextpdf.dito.sdk.internal.binding.BindingObject
import com.itextpdf.dito.sdk.internal.binding.enums.RichTextFormattingStrategy
import com.itextpdf.dito.sdk.internal.binding.properties.BindingObjectProperties
import com.itextpdf.dito.sdk.internal.log.TreeNodeLogger

internal class UnknownLeafSupplier(
    private val tagStrategyMap: Map<RichTextFormattingStrategy, AlwaysApplicableBindingObjectSupplier>
) : ConditionalBindingObjectSupplier {
    override fun get(properties: BindingObjectProperties): BindingObject? {
        val tagStrategy = properties.element.attr(RICH_TEXT_FORMATTING_STRATEGY_ATTRIBUTE)
        return if (properties.element.isUnknownLeaf()) {
            // If fromValue yields null, or the map has no entry for the chosen strategy, supplier
            // stays null and the logged fallback below is used.
            val supplier =
                (if (tagStrategy.isNullOrEmpty()) RichTextFormattingStrategy.PLAIN_TEXT else RichTextFormattingStrategy.fromValue(tagStrategy))
                    ?.let { tagStrategyMap[it] }
            if (supplier == null) {
                TreeNodeLogger.process(
                    "[Tag strategy $tagStrategy] Input strategy is not supported. Falling back to default plain-text strategy",
                    properties.element
                )
                return PlainTextStrategySupplier().get(properties)
            } else {
                supplier.get(properties)
            }
        } else {
            null
        }
    }

    companion object {
        const val RICH_TEXT_FORMATTING_STRATEGY_ATTRIBUTE: String =
            "data-dito-rich-text-value-formatting-strategy"
    }

}
