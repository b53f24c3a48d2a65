/*
 * Converts a margin element's page-selector attribute into MarginElementPageSelector and falls
 * back to DEFAULT for anything unmatched. The base parser holds the map and the default. This
 * class supplies only the fallback log wording.
 */
package com.itextpdf.dito.sdk.core.template.margin.parser;

import com.itextpdf.dito.sdk.core.template.attribute.AbstractAttributeWrapperSubsetParser;
import com.itextpdf.dito.sdk.core.template.margin.MarginElementPageSelector;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;

import java.text.MessageFormat;
import java.util.Map;
import java.util.function.Supplier;

import org.slf4j.Logger;

@SuppressWarnings("checkstyle:ProtectedMembersInFinalClass")
public class MarginElementPageSelectorParser extends AbstractAttributeWrapperSubsetParser<MarginElementPageSelector> {
    /**
     * Only FIRST and DEFAULT are put in the map, so the attribute value of any other selector
     * constant is treated here as unparseable and falls back.
     */
    private static final Map<String, MarginElementPageSelector> ATTRIBUTES_TO_POSITION =
            toAttributeMap(MarginElementPageSelector.FIRST, MarginElementPageSelector.DEFAULT);

    public MarginElementPageSelectorParser(Supplier<Logger> loggerSupplier) {
        super(MarginElementPageSelector.DEFAULT, ATTRIBUTES_TO_POSITION, loggerSupplier);
    }

    @Override
    protected String buildLogMessageForFallbackToDefault(String actualValue, Element element) {
        // The fallback name in the message is read from DEFAULT's own attribute value, so the text
        // matches what the parser substitutes.
        return MessageFormat.format(
                "Unable to parse page selector: \"{0}\", of element of type: \"{1}\". Will use \"{2}\" as fallback.",
                actualValue, element.attr("data-dito-element"), MarginElementPageSelector.DEFAULT.getAttributeValue());
    }
}
