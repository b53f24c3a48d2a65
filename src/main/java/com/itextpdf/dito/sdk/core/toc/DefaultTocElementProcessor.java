/*
 * Builds table-of-contents markup inside a parsed template. Each element marked as a toc gets one
 * generated entry per non-blank heading in the body, down to a configured heading depth. Settings
 * come from data attributes on the toc element; each is read with a default, and an invalid value
 * logs an error and falls back to that default. Every entry holds the heading text, a leader span
 * and a page-number span tied to the heading's id, optionally wrapped in an internal link. A
 * heading whose id lookup returns null is first given a generated id so the entry can refer to it.
 */
package com.itextpdf.dito.sdk.core.toc;

import com.itextpdf.dito.sdk.core.toc.leader.LeaderType;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Document;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.log.PdfProductionLoggerFactory;
import com.itextpdf.dito.sdk.util.CssDeclarationsUtil;
import com.itextpdf.styledxmlparser.css.CssDeclaration;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

public class DefaultTocElementProcessor implements TocElementProcessor {
    private final static Logger logger = PdfProductionLoggerFactory.getLogger(DefaultTocElementProcessor.class);

    /**
     * Used when the depth attribute is missing, unparsable or outside 1..6; the value 6 selects h1
     * through h6.
     */
    private final static int FALLBACK_HEADING_DEPTH = 6;
    private final static LeaderType FALLBACK_LEADER_TYPE = LeaderType.NONE;
    /**
     * Built once and reused as the inline style of every generated link.
     */
    private static final String TOC_LINK_STYLE = CssDeclarationsUtil.toString(Stream.of(
            new CssDeclaration("color", "inherit"),
            new CssDeclaration("text-decoration", "inherit")
    ));

    public DefaultTocElementProcessor() {
    }

    @Override
    public void process(Document template) {
        // Each toc element is handled on its own and scans the whole body, so two toc elements
        // each get a full list of entries.
        List<? extends Element> tocElements = template.getElementsByAttributeValue("data-dito-element", "toc");
        tocElements.forEach(tocElement -> {
                final int headingDepth = getHeadingDepth(tocElement);
                // For example, a depth of 3 produces the selector "h1,h2,h3"; since the depth is
                // always 1..6, the selector is never empty.
                String headingSelector = IntStream.rangeClosed(1, headingDepth)
                        .boxed().map(level -> "h" + level).collect(Collectors.joining(","));

                // Generated entries use div, span and a tags, so they never match the heading
                // selector of a later toc element.
                List<? extends Element> headings = getHeadings(template, headingSelector);
                LeaderType leaderType = getLeaderType(tocElement);
                boolean includePageNumber = getBooleanAttr(tocElement, "data-dito-toc-include-page-number");
                boolean includeHyperlinks = getBooleanAttr(tocElement, "data-dito-toc-include-hyperlink");

                for (int i = 0; i < headings.size(); i++) {
                    Element heading = headings.get(i);
                    // The id uses the index within the filtered list, so the third listed heading
                    // becomes "internal-dito-toc-id-2"; a heading with an existing id keeps it,
                    // which also keeps ids set by an earlier toc element.
                    if (heading.attr("id") == null) {
                        heading.attr("id", "internal-dito-toc-id-" + i);
                    }
                    final String headingId = heading.attr("id");
                    // Strips the "h" from the tag name, so "h2" gives 2; this relies on the
                    // selector matching only h1 to h6 tags.
                    int headingLevel = Integer.parseInt(heading.tagName().replace("h", ""));
                    Element tocHeadingElement = template.createElement("div");
                    tocHeadingElement.attr("data-dito-element", "toc-heading-element");
                    tocHeadingElement.attr("data-dito-toc-heading-level", Integer.toString(headingLevel));
                    tocHeadingElement.attr("class", "internal-dito-toc-heading-element");
                    // The entry is attached before it is filled, and entries follow the order in
                    // which find returned the headings.
                    tocElement.appendChild(tocHeadingElement);

                    Element tocSubContainer = template.createElement("div");
                    tocSubContainer.attr("data-dito-element", "toc-heading-sub-container");
                    tocSubContainer.attr("data-dito-toc-leader-type", leaderType.getStringValue());
                    tocSubContainer.attr("data-dito-toc-include-page-number", Boolean.toString(includePageNumber));

                    Element headingTextElement = template.createElement("span");
                    headingTextElement.text(heading.text());
                    headingTextElement.attr("data-dito-element", "toc-heading-text");
                    headingTextElement.attr("class", "internal-dito-toc-heading-text");

                    Element headingLeaderElement = template.createElement("span");
                    headingLeaderElement.attr("data-dito-element", "toc-tab-leader");
                    headingLeaderElement.attr("class", "internal-dito-toc-tab-leader");

                    Element headingPageNumberElement = template.createElement("span");
                    headingPageNumberElement.attr("data-dito-element", "toc-page-number");
                    // Ties the page-number span to its heading through the heading's id.
                    headingPageNumberElement.attr("data-dito-toc-heading-id", headingId);
                    headingPageNumberElement.attr("data-dito-toc-include-page-number", Boolean.toString(includePageNumber));
                    headingPageNumberElement.attr("class", "internal-dito-toc-page-number");

                    tocSubContainer.appendChild(headingTextElement);
                    tocSubContainer.appendChild(headingLeaderElement);
                    tocSubContainer.appendChild(headingPageNumberElement);

                    // With hyperlinks on, the sub-container sits inside an anchor pointing at "#"
                    // plus the heading id; otherwise it is a direct child of the entry.
                    if (includeHyperlinks) {
                        Element tocElementATag = template.createElement("a");

                        tocElementATag.attr("href", "#" + headingId);
                        tocElementATag.attr("aria-label", heading.text());
                        // the link inherits color and text decoration from its surroundings
                        tocElementATag.attr("style", TOC_LINK_STYLE);

                        tocElementATag.appendChild(tocSubContainer);
                        tocHeadingElement.appendChild(tocElementATag);
                    } else {
                        tocHeadingElement.appendChild(tocSubContainer);
                    }
                }
        });
    }

    private List<? extends Element> getHeadings(Document template, String headingSelector) {
        // Headings whose text is empty or only whitespace are dropped, so they get no entry and no
        // generated id.
        return StringUtils.isEmpty(headingSelector)
                ? Collections.emptyList()
                : template.body().find(headingSelector)
                .stream()
                .filter(h -> StringUtils.isNoneBlank(h.text()))
                .collect(Collectors.toList());
    }

    /**
     * A missing attribute quietly yields NONE; an unknown value such as "wavy" logs the element's
     * outer HTML and also yields NONE.
     */
    private static LeaderType getLeaderType(Element tocElement) {
        if (!tocElement.hasAttr("data-dito-toc-leader-type")) {
            return FALLBACK_LEADER_TYPE;
        }
        String leaderTypeString = tocElement.attr("data-dito-toc-leader-type");
        return LeaderType.fromString(leaderTypeString).orElseGet(() -> {
            logger.error(MessageFormat.format("Invalid value \"{0}\" of leader type in node \"{1}\"", leaderTypeString, tocElement.outerHtml()));
            return FALLBACK_LEADER_TYPE;
        });
    }

    /**
     * "4" gives 4; "0" or "7" are logged as out of range and give 6; "abc" throws
     * NumberFormatException, which is caught, logged, and gives 6.
     */
    private static int getHeadingDepth(Element tocElement) {
        if (!tocElement.hasAttr("data-dito-toc-heading-depth")) {
            return FALLBACK_HEADING_DEPTH;
        }
        String headingDepthString = tocElement.attr("data-dito-toc-heading-depth");

        try {
            int headingDepth = Integer.parseInt(headingDepthString);
            if (headingDepth<1 || headingDepth>6) {
                logger.error(MessageFormat.format("Invalid heading depth in node \"{0}\"", tocElement.outerHtml()));
                return FALLBACK_HEADING_DEPTH;
            }
            return headingDepth;
        } catch (Exception e) {
            logger.error(MessageFormat.format("Unable to parse heading depth in node \"{0}\", falling back to default value \"{1}\"",
                    tocElement.outerHtml(), FALLBACK_HEADING_DEPTH));
            return FALLBACK_HEADING_DEPTH;
        }
    }

    /**
     * Only the exact lowercase strings "true" and "false" are accepted; "TRUE" or "yes" log an
     * error and yield false, and a missing attribute yields false without logging.
     */
    private static boolean getBooleanAttr(Element tocElement, String attr) {
        if (!tocElement.hasAttr(attr)) {
            return false;
        }
        String booleanString = tocElement.attr(attr);

        if (!Boolean.TRUE.toString().equals(booleanString) &&
                !Boolean.FALSE.toString().equals(booleanString)) {
            logger.error(MessageFormat.format("Unable to parse boolean attr \"{0}\" in node \"{1}\"", attr, tocElement.outerHtml()));
            return false;
        }

        return Boolean.parseBoolean(booleanString);
    }
}
