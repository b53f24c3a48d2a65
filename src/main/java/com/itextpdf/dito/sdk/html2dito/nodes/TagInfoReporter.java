/*
 * Builds one warning entry in the processing report for each element whose tag is neither
 * supported nor already recorded in the generation context's met tags. The message depends on how
 * DitoUnknownTagLabeler marked the element. A tag with a fixed note gets that note. A tag renamed
 * with the unknown suffix is reported under its original name. A tag carrying the inner-unknown
 * attribute gets the rich-text note. Anything else gets the generic unmapped note. Non-element
 * nodes are ignored.
 */
package com.itextpdf.dito.sdk.html2dito.nodes;

import com.itextpdf.dito.sdk.html2dito.builder.context.DitoTemplateGenerationContext;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;
import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;
import com.itextpdf.dito.sdk.report.ProcessingReportEntry;
import com.itextpdf.dito.sdk.report.Severity;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * A class that should help to determine, whether mapping pipeline known all the html tags that
 * exist in input html document.
 */
public final class TagInfoReporter {
    /**
     * Lower-case tag names that are never reported, where "#root" covers the document root. A
     * renamed tag such as "video-dito-unknown" is not in this set, so it is reported.
     */
    private static final Set<String> SUPPORTED_TAGS = Stream.of(
                    "a", "abbr", "b", "body", "br", "cite", "code", "col", "colgroup",
                    "data", "dfn", "div", "em", "h1", "h2", "h3", "h4", "h5", "h6",
                    "head", "html", "i", "img", "kbd", "li", "link", "main", "mark", "meta",
                    "ol", "p", "q", "s", "samp", "section", "small", "span", "strong", "style",
                    "sub", "sup", "svg", "table", "tbody", "td", "tfoot", "th", "thead", "time",
                    "title", "tr", "u", "ul", "var", "#root")
            .collect(Collectors.toSet());

    /**
     * Fixed messages keyed by lower-case tag name; this lookup is checked before the labeler
     * marks, so it wins for any tag it holds.
     */
    private static final Map<String, String> TAG_UNIQUE_INFO_MAPPING = new HashMap<>();

    static {
        TAG_UNIQUE_INFO_MAPPING.put("base", MessageFormat.format("<{0}>: the tag is not yet supported " +
                "and can lead to unexpected errors.", "base"));
    }

    private TagInfoReporter() {}

    public static void reportInfo(Node node, ProcessingReportBuilder reportBuilder,
                                  DitoTemplateGenerationContext context) {
        if (!(node instanceof Element)) return;
        Element element = (Element) node;
        // Supported tags and tags already met in this document are not reported
        String tag = element.tagName().toLowerCase();
        if (SUPPORTED_TAGS.contains(tag) || context.getMetTags().contains(tag)) return;

        String reportMessage;
        if (TAG_UNIQUE_INFO_MAPPING.containsKey(tag)) {
            reportMessage = TAG_UNIQUE_INFO_MAPPING.get(tag);
        } else if (DitoUnknownTagLabeler.isDitoUnknown(element)) {
            // Example: "video" was renamed to "video-dito-unknown", and buildInitialTagName strips
            // the suffix so the message names "<video>".
            reportMessage = MessageFormat.format("<{0}>: the tag is not supported yet, " +
                    "it will be rendered as \"unknown [{0}]\" element and will have no effect on the resulting PDF.",
                    DitoUnknownTagLabeler.buildInitialTagName(element));
        } else if (DitoUnknownTagLabeler.isDitoInnerUnknown(element)) {
            reportMessage = MessageFormat.format("<{0}>: the tag is not supported yet, it will be wrapped into a" +
                            " \"rich-text\" and will be converted to span.",
                    DitoUnknownTagLabeler.buildInitialTagName(element));
        } else {
            // Fallback names the lower-cased tag as it stands.
            reportMessage = MessageFormat.format("<{0}>: the tag cannot be mapped to any existing DITO element, " +
                    "so it will show up as unknown element in the elements panel.", tag);
        }
        reportBuilder.add(new ProcessingReportEntry(reportMessage, Severity.WARN));
    }
}
