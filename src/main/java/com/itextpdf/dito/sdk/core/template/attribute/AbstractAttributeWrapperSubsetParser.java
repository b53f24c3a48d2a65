package com.itextpdf.dito.sdk.core.template.attribute;

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.slf4j.Logger;

/**
 * This class is designed to parse some subset from keys-values structure and
 * generate new object based on them.
 * Example 1: parse style attribute from html-element to the inline style object.
 * In general html style property looks like this: style="margin: 10px 20px 10px 10px; color:red".
 * Style object will parse only "margin" attribute value and return margin object based on it.
 * Example 2: parse "class" property and return corresponding inline style. For example class="psdk-text-align-center"
 * will return object based on "text-align=center;" style.
 * Example 3: parse html element defined attribute. For example object to represent "lang" attribute.
 * Example 4: parse "data-dito-calculated-attributes" - create object which will parse this attribute only and
 * return content of "lang" attribute in the attribute list. Looks like example 3.
 *
 */
public abstract class AbstractAttributeWrapperSubsetParser<T extends AttributeWrapper> {

    protected final T defaultValue;
    protected final Map<String, T> attributeToProperty;
    protected final Supplier<Logger> loggerSupplier;

    protected AbstractAttributeWrapperSubsetParser(final T defaultValue, final Map<String, T> attributeToProperty, final Supplier<Logger> loggerSupplier) {
        this.defaultValue = defaultValue;
        this.attributeToProperty = attributeToProperty;
        this.loggerSupplier = loggerSupplier;
    }

    /**
     * Parse object from passed element.
     * Body value can be present or absent. Fallback value to absent value is defined by children.
     * As in all parser classes this parser does not modify element passed from external classes.
     */
    public T parseFrom(final Element element) {
        // Matching is done on the trimmed, Locale.ROOT-lowercased value, so keys in
        // attributeToProperty must be lowercase. For example, " Center " finds "center".
        final String attribute = element.attrNonNull(defaultValue.getAttributeName()).trim().toLowerCase(Locale.ROOT);
        // An empty or whitespace-only value returns the default without logging anything.
        if (attribute.isEmpty()) {
            return defaultValue;
        }
        T parsed = attributeToProperty.get(attribute);
        // An unrecognised value logs a warning and falls back to the default instead of failing.
        if (parsed == null) {
            logFallbackToDefault(attribute, element);
            parsed = defaultValue;
        }
        return parsed;
    }

    /**
     * Writes the parsed value back into the element. An empty or unknown value is therefore
     * replaced by the default's value.
     */
    public T parseFromAndUpdate(final Element element) {
        final T parsed = parseFrom(element);
        parsed.fillElementValue(element);
        return parsed;
    }

    /**
     * With a null loggerSupplier nothing is logged. The logger is fetched only when a fallback
     * actually happens.
     */
    protected void logFallbackToDefault(final String actualValue, final Element element) {
        if (loggerSupplier != null) {
            final Logger logger = loggerSupplier.get();
            if (logger.isWarnEnabled()) {
                // The message is built only when warnings are enabled.
                logger.warn(buildLogMessageForFallbackToDefault(actualValue, element));
            }
        }
    }

    protected abstract String buildLogMessageForFallbackToDefault(final String actualValue, final Element element);

    /**
     * Keys are the wrappers' attribute values as given. Collectors.toMap throws
     * IllegalStateException if two wrappers share a value. The result is unmodifiable.
     */
    protected static <T extends AttributeWrapper> Map<String, T> toAttributeMap(final T... values) {
        final Map<String, T> result = Stream.of(values).collect(Collectors.toMap(AttributeWrapper::getAttributeValue, Function.identity()));
        return Collections.unmodifiableMap(result);
    }

}
