package com.itextpdf.dito.sdk.html2dito.nodes;

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

/**
 * A class that should help to determine, whether input html contains some tags that are specific for
 * <b>DITO</b> element handling mechanism.
 */
public final class DitoPreTagHandlerSanitizer {
    /**
     * Insertion order is kept, so the first condition that matches decides the new tag name.
     */
    private static final Map<Predicate<Element>, String> CONDITION_TO_TAG_NAME = new LinkedHashMap<>();

    static {
        CONDITION_TO_TAG_NAME.put(DitoUnknownTagLabeler::isDitoInnerUnknown, "span");
    }

    private DitoPreTagHandlerSanitizer() {}

    /**
     * Renames the element to the tag of the first matching condition only; an element that matches
     * none keeps its name.
     */
    public static void mapTag(Element element) {
        for (Map.Entry<Predicate<Element>, String> entry : CONDITION_TO_TAG_NAME.entrySet()) {
            if (entry.getKey().test(element)) {
                element.tagName(entry.getValue());
                break;
            }
        }
    }
}
