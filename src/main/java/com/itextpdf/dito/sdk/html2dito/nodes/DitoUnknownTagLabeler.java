package com.itextpdf.dito.sdk.html2dito.nodes;

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;

import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

/**
 * A class that should help to determine, whether input html contains some tags that are unknown for
 * html to <b>DITO</b> tag mapping mechanism (<b>DITO</b> tag handlers).
 */
public final class DitoUnknownTagLabeler {
    /**
     * Appended to the tag name, e.g. "video" becomes "video-dito-unknown"; isDitoUnknown and
     * buildInitialTagName depend on it staying a suffix.
     */
    private static final String DITO_UNKNOWN_ELEMENT_SUFFIX = "-dito-unknown";
    /**
     * Attribute name; its value holds the original tag name, and the tag itself is not renamed
     * here.
     */
    private static final String DITO_INNER_UNKNOWN_ELEMENT = "dito-unknown-inner";
    private static final Set<String> DITO_UNKNOWN_SUFFIXES = Stream.of(DITO_UNKNOWN_ELEMENT_SUFFIX)
            .collect(Collectors.toSet());
    /**
     * Constant holding set of html tags that should be marked as unknown.
     */
    private static final Set<String> TAGS_TO_MARK_AS_UNKNOWN = Stream.of(
                    "area", "audio", "canvas", "details",
                    "embed", "iframe", "map", "meter", "noscript", "object", "picture", "progress",
                    "script", "source", "summary", "template", "track", "video")
            .collect(Collectors.toSet());
    /**
     * Constant holding set of html tags that should be marked as inner unknown.
     */
    private static final Set<String> TAGS_TO_MARK_AS_INNER_UNKNOWN = Stream.of(
                    "bdi", "bdo", "dialog", "rp", "rt", "ruby")
            .collect(Collectors.toSet());

    private DitoUnknownTagLabeler() {}

    /**
     * A method that sanitizes and labels input html element so that its tag can be safely
     * resolved by DITO SDK template parser further in pipeline.
     *
     * @param node a node to label.
     */
    public static void label(Node node) {
        // Text and other non-element nodes are left unchanged.
        if (!(node instanceof Element)) return;
        Element element = (Element) node;
        String tagName = element.tagName();

        // Checked first, so a tag listed in both sets would only receive the suffix.
        if (TAGS_TO_MARK_AS_UNKNOWN.contains(tagName)) {
            element.tagName(element.tagName() + DITO_UNKNOWN_ELEMENT_SUFFIX);
        } else if (TAGS_TO_MARK_AS_INNER_UNKNOWN.contains(tagName)) {
            element.attr(DITO_INNER_UNKNOWN_ELEMENT, element.tagName());
        }
    }

    /**
     * True only for elements whose tag name ends with the unknown suffix.
     */
    public static boolean isDitoUnknown(Node node) {
        return node instanceof Element && ((Element) node).tagName().endsWith(DITO_UNKNOWN_ELEMENT_SUFFIX);
    }

    public static boolean isDitoInnerUnknown(Node node) {
        return node instanceof Element && ((Element) node).hasAttr(DITO_INNER_UNKNOWN_ELEMENT);
    }

    /**
     * Strips each known suffix from the end, e.g. "video-dito-unknown" gives "video"; a name
     * without a suffix comes back unchanged.
     */
    public static String buildInitialTagName(Element element) {
        return DitoUnknownTagLabeler.DITO_UNKNOWN_SUFFIXES.stream()
                .reduce(element.tagName(), StringUtils::removeEnd);
    }
}
