/*
 * Converts a margin element's horizontal-position attribute value into a
 * MarginElementHorizontalPosition and falls back to the entry keyed "left" when the value cannot
 * be matched. The lookup table and the default are handed to the shared subset parser base. This
 * class adds only the wording of the fallback log message.
 */
package com.itextpdf.dito.sdk.core.template.margin.parser;

import com.itextpdf.dito.sdk.core.template.attribute.AbstractAttributeWrapperSubsetParser;
import com.itextpdf.dito.sdk.core.template.margin.MarginElementHorizontalPosition;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;

import java.text.MessageFormat;
import java.util.Map;
import java.util.function.Supplier;

import org.slf4j.Logger;

@SuppressWarnings("checkstyle:ProtectedMembersInFinalClass")
public class MarginElementHorizontalPositionParser extends AbstractAttributeWrapperSubsetParser<MarginElementHorizontalPosition> {
    private static final Map<String, MarginElementHorizontalPosition> ATTRIBUTES_TO_POSITION =
            toAttributeMap(MarginElementHorizontalPosition.values());
    /**
     * The default is looked up by the attribute string "left", so it is null if no enum constant
     * maps to that string. It must be declared after ATTRIBUTES_TO_POSITION because static fields
     * initialize in textual order.
     */
    private static final MarginElementHorizontalPosition DEFAULT =
            ATTRIBUTES_TO_POSITION.get("left");

    public MarginElementHorizontalPositionParser(Supplier<Logger> loggerSupplier) {
        super(DEFAULT, ATTRIBUTES_TO_POSITION, loggerSupplier);
    }

    @Override
    protected String buildLogMessageForFallbackToDefault(String actualValue, Element element) {
        // The message names the raw value and the element's data-dito-element attribute, so a log
        // reader can tell which margin element was bad.
        return MessageFormat.format(
                "Unable to parse page margin horizontal position: \"{0}\", of element of type: \"{1}\". " +
                        "Will use left by default.", actualValue, element.attr("data-dito-element"));
    }
}
