package com.itextpdf.dito.sdk.core.template;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.itextpdf.dito.sdk.internal.core.template.parser.impl.jsoup.JsoupTemplateParser;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Document;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.log.PdfProductionLoggerFactory;
import com.itextpdf.dito.sdk.util.CollectionUtil;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;

/**
 * Consists of static methods that supports the template processing functionality.
 */
public class TemplateHelper {

    private static final Logger logger = PdfProductionLoggerFactory.getLogger(TemplateHelper.class);

    private TemplateHelper() {
    }

    /**
     * Returns the Document obtained from template html file
     *
     * @param inputTemplateFile template html file
     * @return parsed document, or null if parsing failed
     */
    public static Document readTemplate(File inputTemplateFile) {
        // Callers must handle a null result; readTemplateHeader does.
        try {
            return JsoupTemplateParser.parse(inputTemplateFile, null);
        } catch (IOException e) {
            logger.error("Error during parsing template", e);
            return null;
        }
    }

    /**
     * Returns the TemplateHeader obtained from template html file
     *
     * @param inputTemplateFile template html file
     * @return template header, or null if the template could not be read
     */
    public static TemplateHeader readTemplateHeader(File inputTemplateFile) {
        Document document = readTemplate(inputTemplateFile);
        return document != null ? TemplateHeader.parseFrom(document) : null;
    }

    /**
     * Wraps calculated attribute to string representation that is used to store in template
     *
     * @param attrKeyName    name of attr from control node
     * @param expressionText calculated value of attribute
     * @return JSON representation, or null if any argument is null
     */
    public static String wrapAsCalculatedAttribute(String attrKeyName, String expressionText) {
        // Example: ("src", "a.b") gives {"src":"a.b"}, a single-entry JSON object.
        if (attrKeyName != null && expressionText != null) {
            Map<String, String> calculatedAttrs = new HashMap<>();
            calculatedAttrs.put(attrKeyName, expressionText);
            try {
                return new ObjectMapper().writeValueAsString(calculatedAttrs);
            } catch (JsonProcessingException e) {
                // Writing a map of strings is not expected to fail, so the checked exception is
                // rethrown unchecked.
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    /**
     * Extract value of attribute from calculated attribute
     *
     * @param attrKeyName       name of attr from control node
     * @param calculatedAttrVal value of calculated attribute
     * @return value of the attribute, or null if it is absent or cannot be read
     */
    public static String extractSingleCalculatedAttribute(String attrKeyName, String calculatedAttrVal) {
        if (attrKeyName != null && calculatedAttrVal != null) {
            try {
                // Malformed JSON raises a JsonProcessingException, which is an IOException, so the
                // catch below turns it into null.
                Map<String, String> calculatedAttrs = new ObjectMapper().readValue(calculatedAttrVal, new TypeReference<Map<String, String>>() {
                });
                return calculatedAttrs.get(attrKeyName);
            } catch (IOException e) {
                // an unreadable value yields null
            }
        }
        return null;
    }

    /**
     * Builds a selector such as "meta[data-dito-pdf-standard]", which matches meta elements that
     * have the attribute, whatever its value. The last match is detached from the document.
     */
    public static Element extractMeta(String attrKeyName, Element head) {
        return TemplateHelper.extractLast(head.select(MessageFormat.format("{0}[{1}]", "meta", attrKeyName)));
    }

    /**
     * Only the last element is removed from its tree; earlier elements stay where they are. When
     * there is no last element, nothing is removed and null is returned.
     */
    public static Element extractLast(List<? extends Element> elements) {
        Element result = CollectionUtil.lastOrNull(elements);
        if (result != null) {
            result.remove();
        }
        return result;
    }
}
