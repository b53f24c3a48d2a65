package com.itextpdf.dito.sdk.util;

import com.itextpdf.styledxmlparser.css.selector.item.CssAttributeSelectorItem;
import com.itextpdf.styledxmlparser.css.selector.item.ICssSelectorItem;

import java.text.MessageFormat;

/**
 * Static factories for CSS attribute selector items built from selector text.
 */
public final class CssSelectorUtil {

    private CssSelectorUtil() {
    }

    /**
     * Create CSS attribute selector item with given {@code attributeName}
     * and any value or no value.
     *
     * @param attributeName attribute name.
     * @return attribute selector item.
     */
    public static ICssSelectorItem createAttributeExistsSelectorItem(String attributeName) {
        // An empty value gives "[name]", which matches the attribute whatever its value, including
        // none.
        return attribute(attributeName, "");
    }

    /**
     * Create CSS attribute selector item with given {@code attributeName}
     * and {@code attributeValue}.
     *
     * @param attributeName  attribute name.
     * @param attributeValue attribute value.
     * @return attribute selector item.
     */
    public static ICssSelectorItem createAttributeEqualsSelectorItem(String attributeName, String attributeValue) {
        return attribute(attributeName, equalsValue(attributeValue));
    }

    private static ICssSelectorItem attribute(String attributeName, String attributeValue) {
        // MessageFormat inserts the arguments as-is, so ("data-x", "=\"y\"") gives [data-x="y"].
        return new CssAttributeSelectorItem(MessageFormat.format("[{0}{1}]", attributeName, attributeValue));
    }

    private static String equalsValue(String attributeValue) {
        // The value is wrapped in double quotes, so "a" gives ="a".
        return MessageFormat.format("=\"{0}\"", attributeValue);
    }

}
